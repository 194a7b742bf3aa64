/*
 * Holds one shared instance of this abstract type, built in the static initializer by three
 * OoooOOo_2 builders that get the same string, boolean and OooO0Oo value and differ only in the
 * OooO0OO value: 1, 4 and 2. Subclasses supply all six accessors.
 */
package com.google.android.gms.internal.measurement;

public abstract class OooooOo_2 {

    static final OooooOo_2 OooO00o;
    public static final int OooO0O0;

    static {
        OooO0O0 = 0;
        OoooOOo_2 firstBuilder = new OoooOOo_2();
        firstBuilder.OooO0o0("");
        firstBuilder.OooO00o(false);
        firstBuilder.OooO0OO(1);
        firstBuilder.OooO0Oo(1);
        firstBuilder.OooO0O0();
        OoooOOo_2 builder = new OoooOOo_2();
        builder.OooO0o0("");
        builder.OooO00o(false);
        builder.OooO0OO(4);
        builder.OooO0Oo(1);
        // Only the result of the builder given 4 is stored.
        OooO00o = builder.OooO0O0();
        builder = new OoooOOo_2();
        builder.OooO0o0("");
        builder.OooO00o(false);
        builder.OooO0OO(2);
        builder.OooO0Oo(1);
        builder.OooO0O0();
    }

    public abstract String OooO00o();

    public abstract boolean OooO0O0();

    public abstract int OooO0o();

    public abstract int OooO0o0();

    public abstract OoooOOO_2 OooO0Oo();

    public abstract o000oOoO_2 OooO0OO();
}
