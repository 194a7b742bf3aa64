package com.google.android.gms.internal.clearcut;

/**
 * Looks up the flag's value in a content provider snapshot.
 */
final class OooO0oo implements OooOOOO_2 {
    private final OooO0oO OooO00o;
    private final OooO0Oo_2 OooO0O0;

    OooO0oo(OooO0oO flag, OooO0Oo_2 snapshot) {
        this.OooO00o = flag;
        this.OooO0O0 = snapshot;
    }

    @Override
    public final Object zzp() {
        // Null when the snapshot has no entry for the flag name.
        return (String) OooO0O0.OooO0OO().get(OooO00o.OooO0O0);
    }
}
