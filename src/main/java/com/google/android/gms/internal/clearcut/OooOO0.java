/*
 * Action that reads a named boolean through OooO0oO.OooOO0o and always passes false as the lookup
 * default, so OooO0oO can retry it under a cleared identity.
 */
package com.google.android.gms.internal.clearcut;

/**
 * Reads a boolean value from Gservices.
 */
final class OooOO0 implements OooOOOO_2 {
    private final boolean OooO0O0;
    private final String OooO00o;

    OooOO0(String name, boolean flagDefault) {
        this.OooO00o = name;
        this.OooO0O0 = false;
    }

    @Override
    public final Object zzp() {
        Boolean value = OooO0oO.OooOO0o(OooO00o, OooO0O0);
        return value;
    }
}
