package com.google.android.gms.internal.clearcut;

abstract class Oooo00O_2 extends OooOoOO_2 {

    /**
     * Compares the first {@code length} bytes of this object with those of {@code other}.
     *
     * @param other substring to compare
     * @param offset offset into other
     * @param length number of bytes to compare
     * @return true for equality of substrings, else false.
     */
    abstract boolean OooOo0(OooOoOO_2 other, int offset, int length);
}
