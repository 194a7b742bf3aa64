package org.telegram.messenger;

/**
 * Stand-in for the app store's billing service (not rebuilt): it connects to nothing and answers
 * that nothing is paid. Only a test's own call to setPaidForTest may say otherwise.
 */
public class BillingController {

    private static final BillingController instance = new BillingController();

    private boolean connected;
    private boolean paid;

    public static BillingController getInstance() {
        return instance;
    }

    /** Connects to the billing service; the stand-in has none, so it stays unpaid. */
    public void startConnection() {
        connected = true;
    }

    /** Whether the user has bought the premium subscription: never, in this stand-in. */
    public boolean isPaid() {
        return paid;
    }

    /** For tests only. */
    void setPaidForTest(boolean paid) {
        this.paid = paid;
    }
}
