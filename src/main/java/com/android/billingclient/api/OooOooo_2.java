/*
 * Declares seven callbacks that take play_billing result, purchase or response objects, two of
 * them with an int error code. Its static field initializers run one-time setup when the interface
 * is initialized.
 */
package com.android.billingclient.api;

import com.google.android.gms.internal.play_billing.Oooooo0_2;
import com.google.android.gms.internal.play_billing.o00OOOoO_2;
import com.google.android.gms.internal.play_billing.o00Oo000_2;
import com.google.android.gms.internal.play_billing.o00Oo0oO_2;
import com.google.android.gms.internal.play_billing.o00o00O0_2;
import com.google.android.gms.internal.play_billing.o00o00oO_2;
import com.google.android.gms.internal.play_billing.o0oOO_2;

interface OooOooo_2 {
    /**
     * A method call, not a compile-time constant, so reading this field initializes the interface,
     * which then also evaluates begin$ below in declaration order.
     */
    public static final int OooO00o = begin$OooO00o();
    public static final boolean begin$ = begin$();

    void OooO0Oo(o00Oo000_2 resultInfo);

    void OooO0OO(o00OOOoO_2 purchase, int errorCode);

    void OooO00o(o00Oo0oO_2 response);

    void OooO0O0(o00o00O0_2 result);

    void OooO0o(o00OOOoO_2 purchase);

    void OooO0o0(o00o00oO_2 response);

    void OooO0oO(o00Oo000_2 resultInfo, int errorCode);

    static int begin$OooO00o() {
        return 0;
    }

    // Maps the billing broadcast action strings to their action constants.
    static boolean begin$() {
        // Three string and constant pairs are passed in alternating order: purchases updated,
        // local purchases updated, then alternative billing.
        Oooooo0_2.OooO0OO("com.android.vending.billing.PURCHASES_UPDATED", o0oOO_2.PURCHASES_UPDATED_ACTION, "com.android.vending.billing.LOCAL_BROADCAST_PURCHASES_UPDATED", o0oOO_2.LOCAL_PURCHASES_UPDATED_ACTION, "com.android.vending.billing.ALTERNATIVE_BILLING", o0oOO_2.ALTERNATIVE_BILLING_ACTION);
        // The true result only shows that the setup call returned without throwing.
        return true;
    }
}
