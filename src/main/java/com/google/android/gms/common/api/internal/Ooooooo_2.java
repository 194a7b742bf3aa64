/*
 * Callback whose OooO00o posts an OoooooO_2 to the handler of the owner's OooOOOO manager, so the
 * sign-out step runs on that handler's thread rather than the caller's.
 */
package com.google.android.gms.common.api.internal;

final class Ooooooo_2 implements com.google.android.gms.common.internal.OooO0O0_2.OooO0o0_2 {
    final o0OoOo0_2 OooO00o;

    Ooooooo_2(o0OoOo0_2 owner) {
        this.OooO00o = owner;
    }

    @Override
    public final void OooO00o() {
        OooO0oO.OooOOOO(this.OooO00o.OooOOOO).post(new OoooooO_2(this));
    }
}
