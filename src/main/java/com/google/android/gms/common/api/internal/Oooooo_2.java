/*
 * Runnable that keeps an owner and an int from construction and later passes both to the static
 * o0OoOo0_2.OooOo on whatever thread runs it.
 */
package com.google.android.gms.common.api.internal;

final class Oooooo_2 implements Runnable {
    final o0OoOo0_2 OooOOOo;
    final int OooOOOO;
    @Override
    public final void run() {
        o0OoOo0_2.OooOo(this.OooOOOo, this.OooOOOO);
    }

    Oooooo_2(o0OoOo0_2 owner, int value) {
        this.OooOOOo = owner;
        this.OooOOOO = value;
    }
}
