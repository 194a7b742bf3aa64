/*
 * Byte string over a whole byte array, whose readable bytes start at the offset returned by
 * OooOo0O, which is zero here. Size, hashing, decoding, validation and writing all work on the
 * backing array, and substrings share that array instead of copying it. Equality checks size
 * first. It then compares bytes directly against another array-backed string, or compares
 * equal-length substrings for any other kind.
 */
package com.google.android.gms.internal.clearcut;

import java.nio.charset.Charset;

/**
 * Byte string backed by a byte array.
 */
class Oooo00o_2 extends Oooo00O_2 {
    /**
     * Backing array, stored by reference, so later changes to it show through this string.
     */
    protected final byte[] OooOOo;

    Oooo00o_2(byte[] bytes) {
        this.OooOOo = bytes;
    }

    @Override
    public byte OooOOo0(int index) {
        return OooOOo[index];
    }

    @Override
    public int size() {
        return OooOOo.length;
    }

    /** Offset of the first byte within the backing array. */
    protected int OooOo0O() {
        // Subclasses may return a later start index; the range, decode, validate and write methods
        // add this offset.
        return 0;
    }

    @Override
    protected final int OooO0O0(int h, int offset, int length) {
        return Ooooo0o_2.OooO0OO(h, OooOOo, OooOo0O(), length);
    }

    @Override
    public final OooOoOO_2 OooO0OO(int beginIndex, int endIndex) {
        int length = OooOoOO_2.OooOOO0(0, endIndex, size());

        // An empty range returns the shared empty instance instead of a new view.
        if (length == 0) {
            return OooOoOO_2.OooOOOo;
        } else {
            return new OooOooO_2(OooOOo, OooOo0O(), length);
        }
    }

    @Override
    protected final String OooO0Oo(Charset charset) {
        return new String(OooOOo, OooOo0O(), size(), charset);
    }

    @Override
    public final boolean OooO() {
        int off = OooOo0O();
        return o0000o0_2.OooO(OooOOo, off, off + size());
    }

    @Override
    final boolean OooOo0(OooOoOO_2 other, int offset, int length) {
        if (length > other.size()) {
            throw new IllegalArgumentException("Length too large: " + length + size());
        }
        if (length > other.size()) {
            int size = other.size();
            throw new IllegalArgumentException(
                    "Ran off end of other: 0, " + length + ", " + size);
        }

        if (other instanceof Oooo00o_2) {
            Oooo00o_2 literal = (Oooo00o_2) other;
            byte[] thisBytes = OooOOo;
            byte[] otherBytes = literal.OooOOo;
            // Walks both arrays from their own start offsets for length bytes and stops at the
            // first mismatch.
            for (int localOffset = OooOo0O(), i = literal.OooOo0O(); localOffset < OooOo0O() + length; localOffset++, i++) {
                if (thisBytes[localOffset] != otherBytes[i]) {
                    return false;
                }
            }
            return true;
        } else {
            return other.OooO0OO(0, length).equals(OooO0OO(0, length));
        }
    }

    @Override
    final void OooO0oo(OooOoO_2 target) {
        target.OooO00o(OooOOo, OooOo0O(), size());
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof OooOoOO_2)) {
            return false;
        }
        if (size() != ((OooOoOO_2) other).size()) {
            return false;
        }
        // Two empty strings are equal without comparing any bytes.
        if (size() == 0) {
            return true;
        }
        if (other instanceof Oooo00o_2) {
            Oooo00o_2 otherByteString = (Oooo00o_2) other;
            // If both hash codes are known and differ, the contents differ.
            int thisHash = OooOO0o();
            int otherHash = otherByteString.OooOO0o();
            if (thisHash != 0 && otherHash != 0 && thisHash != otherHash) {
                return false;
            }
            return OooOo0(otherByteString, 0, size());
        }
        // Byte strings of other kinds decide equality themselves.
        return other.equals(this);
    }
}
