/*
 * A singleton o00o0oOo_2 whose zza accepts only 0 and 1 and rejects every other int.
 */
package com.google.android.gms.internal.measurement;

final class o00O0Oo implements o00o0oOo_2 {
    static final o00o0oOo_2 OooO00o;

    private o00O0Oo() {
    }

    @Override
    public final boolean zza(int i) {
        return i == 0 || i == 1;
    }

    static {
        OooO00o = new o00O0Oo();
    }
}
