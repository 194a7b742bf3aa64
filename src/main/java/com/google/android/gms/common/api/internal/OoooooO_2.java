/*
 * Runnable posted by Ooooooo_2 that passes OooO0Oo on the owner's OooOOo object a sign-out reason
 * string beginning with that object's class name.
 */
package com.google.android.gms.common.api.internal;

final class OoooooO_2 implements Runnable {
    final Ooooooo_2 OooOOOO;
    @Override
    public final void run() {
        final o0OoOo0_2 owner = this.OooOOOO.OooO00o;
        o0OoOo0_2.OooOOo(owner).OooO0Oo(o0OoOo0_2.OooOOo(owner).getClass().getName() + " disconnecting because it was signed out.");
    }

    OoooooO_2(Ooooooo_2 callback) {
        this.OooOOOO = callback;
    }
}
