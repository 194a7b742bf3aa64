/*
 * Turns a CardInfo into a parameter map whose only key, "card", holds the number, CVC, expiry,
 * name, currency and address fields, with null-valued entries dropped.
 */
package app.payment;

import app.card.CardInfo;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public abstract class  CardParams {

    public static Map<String, Object> buildCardMap(CardInfo cardInfo) {
        Map<String, Object> paramMap = new HashMap<>();
        Map<String, Object> cardMap = new HashMap<>();

        // String fields pass through CardFields.nonEmpty, while the expiry month and year are put
        // in exactly as the getters return them.
        cardMap.put("number", CardFields.nonEmpty(cardInfo.getNumber()));
        cardMap.put("cvc", CardFields.nonEmpty(cardInfo.getCvc()));
        cardMap.put("exp_month", cardInfo.getExpMonth());
        cardMap.put("exp_year", cardInfo.getExpYear());
        cardMap.put("name", CardFields.nonEmpty(cardInfo.getName()));
        cardMap.put("currency", CardFields.nonEmpty(cardInfo.getCurrency()));

        cardMap.put("address_line1", CardFields.nonEmpty(cardInfo.getAddressLine1()));
        cardMap.put("address_line2", CardFields.nonEmpty(cardInfo.getAddressLine2()));
        cardMap.put("address_city", CardFields.nonEmpty(cardInfo.getAddressCity()));
        cardMap.put("address_zip", CardFields.nonEmpty(cardInfo.getAddressZip()));
        cardMap.put("address_state", CardFields.nonEmpty(cardInfo.getAddressState()));
        cardMap.put("address_country", CardFields.nonEmpty(cardInfo.getAddressCountry()));

        // Remove all null values
        for (String key : new HashSet<>(cardMap.keySet())) {
            if (cardMap.get(key) == null) {
                cardMap.remove(key);
            }
        }

        paramMap.put("card", cardMap);

        return paramMap;
    }

}
