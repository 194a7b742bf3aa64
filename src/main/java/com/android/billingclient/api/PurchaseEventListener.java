/*
 * Declares callbacks for purchase, consumption, product and SKU detail, billing-config,
 * alternative-billing and billing-flow events; each takes an event or record object, and some also
 * take a response code, a start time in milliseconds or a success flag. The interface also has two
 * constant fields that are set by static methods when the interface is initialized: defaultCode
 * gets 0, and initialized runs registerActions.
 */
package com.android.billingclient.api;

import com.google.android.gms.internal.play_billing.BillingConfigEvent;
import com.google.android.gms.internal.play_billing.BroadcastAction;
import com.google.android.gms.internal.play_billing.ProductDetailsEvent;
import com.google.android.gms.internal.play_billing.PurchaseEvent;
import com.google.android.gms.internal.play_billing.PurchaseRecord;
import com.google.android.gms.internal.play_billing.SkuDetailsEvent;

interface PurchaseEventListener {
    void onPurchaseAcknowledged(final PurchaseEvent purchase);

    void onPurchaseConsumed(final PurchaseRecord key, final long startAtMs, final boolean isSuccess);

    void onPurchaseFailure(final PurchaseRecord key, final int responseCode);

    void onPurchaseResponse(final PurchaseEvent key, final int responseCode, final long startAtMs);

    void onPurchaseUpdated(final PurchaseEvent developerPayload, final int responseCode, final long startAtMs, final boolean success);

    void onProductDetails(final ProductDetailsEvent skuDetails);

    void onSkuDetails(final SkuDetailsEvent skuDetailsRequest);

    void onPurchaseTimed(final PurchaseEvent codeToResponseCode, final long startTimeMillis, boolean success);

    void onAlternativeBillingEvent(final PurchaseRecord alternativeBillingInfo);

    void onBillingConfig(BillingConfigEvent billingConfig);

    void onBillingFlowResult(final PurchaseEvent billingResult, final int responseCode);


    /**
     * Interface fields are implicitly public static final; because this value comes from a method
     * call and not a constant expression, reading it triggers interface initialization, which also
     * runs registerActions.
     */
    int defaultCode = initDefaultCode();

    static int initDefaultCode() {
        return 0;
    }

    boolean initialized = registerActions();


    /**
     * Maps the billing broadcast action strings to their action types.
     *
     * @return Always true.
     */
    static boolean registerActions() {
        // Arguments alternate between an action string and its BroadcastAction value, giving three
        // pairs.
        com.google.android.gms.internal.play_billing.Mappings.of("com.android.vending.billing.PURCHASES_UPDATED",
                BroadcastAction.PURCHASES_UPDATED_ACTION,
                "com.android.vending.billing.LOCAL_BROADCAST_PURCHASES_UPDATED",
                BroadcastAction.LOCAL_PURCHASES_UPDATED_ACTION,
                "com.android.vending.billing.ALTERNATIVE_BILLING",
                BroadcastAction.ALTERNATIVE_BILLING_ACTION);
        // The result does not depend on the mapping call, so initialized is true whenever
        // initialization completes.
        return true;
    }
}
