package app.card;

/**
 * A payment card as entered: number, security code, expiry, the holder's name and billing address,
 * and the currency to charge in.
 */
public class CardInfo {
    private final String number;
    private final String cvc;
    private final Integer expMonth;
    private final Integer expYear;
    private final String name;
    private final String currency;
    private final String addressLine1;
    private final String addressLine2;
    private final String addressCity;
    private final String addressZip;
    private final String addressState;
    private final String addressCountry;

    public CardInfo(String number, String cvc, Integer expMonth, Integer expYear, String name, String currency,
                    String addressLine1, String addressLine2, String addressCity, String addressZip,
                    String addressState, String addressCountry) {
        this.number = number;
        this.cvc = cvc;
        this.expMonth = expMonth;
        this.expYear = expYear;
        this.name = name;
        this.currency = currency;
        this.addressLine1 = addressLine1;
        this.addressLine2 = addressLine2;
        this.addressCity = addressCity;
        this.addressZip = addressZip;
        this.addressState = addressState;
        this.addressCountry = addressCountry;
    }

    public String getNumber() { return number; }
    public String getCvc() { return cvc; }
    public Integer getExpMonth() { return expMonth; }
    public Integer getExpYear() { return expYear; }
    public String getName() { return name; }
    public String getCurrency() { return currency; }
    public String getAddressLine1() { return addressLine1; }
    public String getAddressLine2() { return addressLine2; }
    public String getAddressCity() { return addressCity; }
    public String getAddressZip() { return addressZip; }
    public String getAddressState() { return addressState; }
    public String getAddressCountry() { return addressCountry; }
}
