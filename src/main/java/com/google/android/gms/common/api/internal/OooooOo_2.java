/*
 * Forwards an availability flag from the OooO0OO_2.OooO00o_2 callback to the manager's handler as
 * message code 1, so the handler's thread processes it.
 */
package com.google.android.gms.common.api.internal;

final class OooooOo_2 implements OooO0OO_2.OooO00o_2 {
    final OooO0oO OooO00o;

    OooooOo_2(OooO0oO manager) {
        this.OooO00o = manager;
    }

    @Override
    public final void OooO00o(boolean available) {
        OooO0oO manager = this.OooO00o;
        // The flag is boxed as the message object, and both calls use the same handler that
        // OooO0oO.OooOOOO returns.
        OooO0oO.OooOOOO(manager).sendMessage(OooO0oO.OooOOOO(manager).obtainMessage(1, Boolean.valueOf(available)));
    }
}
