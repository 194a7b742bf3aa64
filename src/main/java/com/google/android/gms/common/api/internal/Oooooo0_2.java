/*
 * Runnable that, when run, calls the static o0OoOo0_2.OooOo0o on the owner given to its
 * constructor.
 */
package com.google.android.gms.common.api.internal;

final class Oooooo0_2 implements Runnable {
    final o0OoOo0_2 OooOOOO;
    @Override
    public final void run() {
        o0OoOo0_2.OooOo0o(this.OooOOOO);
    }

    Oooooo0_2(o0OoOo0_2 owner) {
        this.OooOOOO = owner;
    }
}
