/*
 * A chaining builder over an o00OO0O0_2 instance held in the inherited OooOOOo field, starting
 * from o00OO0O0_2.zzj. Each setter first calls the inherited OooOO0o(), then casts OooOOOo and
 * passes its argument, or none, to one method of that instance. It then returns this so calls can
 * be chained.
 */
package com.google.android.gms.internal.measurement;

public final class o00OO0 extends o00o0o0o_2 implements o00oOo0o_2 {
    o00OO0(byte[] bArr) {
        // The byte array is not passed on, and the parent always starts from zzj.
        super(o00OO0O0_2.zzj);
    }

    public final o00OO0 OooOo0(String str) {
        OooOO0o();
        ((o00OO0O0_2) this.OooOOOo).OoooO0(str);
        return this;
    }

    public final o00OO0 OooOOoo(long j) {
        OooOO0o();
        ((o00OO0O0_2) this.OooOOOo).Oooo(j);
        return this;
    }

    public final o00OO0 OooOo() {
        OooOO0o();
        ((o00OO0O0_2) this.OooOOOo).OoooOO0();
        return this;
    }

    public final o00OO0 OooOo00(String str) {
        OooOO0o();
        ((o00OO0O0_2) this.OooOOOo).OoooO00(str);
        return this;
    }

    public final o00OO0 OooOo0O() {
        OooOO0o();
        ((o00OO0O0_2) this.OooOOOo).OoooO0O();
        return this;
    }

    public final o00OO0 OooOo0o(long j) {
        OooOO0o();
        ((o00OO0O0_2) this.OooOOOo).OoooO(j);
        return this;
    }

    public final o00OO0 OooOoO0(double d) {
        OooOO0o();
        ((o00OO0O0_2) this.OooOOOo).o000oOoO(d);
        return this;
    }

    public final o00OO0 OooOoOO() {
        OooOO0o();
        ((o00OO0O0_2) this.OooOOOo).OoooOOO();
        return this;
    }
}
