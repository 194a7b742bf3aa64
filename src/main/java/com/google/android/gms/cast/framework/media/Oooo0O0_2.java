/*
 * A TimerTask that, each time its timer fires it, passes the owning OooO0O0_2 to the static
 * OooO0O0_2.OooOO0.
 */
package com.google.android.gms.cast.framework.media;

import java.util.TimerTask;

final class Oooo0O0_2 extends TimerTask {
    final OooO0O0_2 OooOOOO;

    Oooo0O0_2(OooO0O0_2 owner) {
        this.OooOOOO = owner;
    }

    @Override
    public final void run() {
        OooO0O0_2.OooOO0(OooOOOO);
    }
}
