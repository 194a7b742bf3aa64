/*
 * Exposes the same instance as OooooOo_2.OooO00o under a second name.
 */
package com.google.android.gms.internal.measurement;

public abstract class Oooooo0_2 {

    public static final OooooOo_2 OooO00o;

    static {
        OooO00o = OooooOo_2.OooO00o;
    }
}
