package com.google.android.gms.internal.clearcut;

public abstract class Oooo0O0_2 {
    /**
     * Neither field is read in the code shown.
     */
    private int OooO00o = 100;

    private int OooO0O0 = Integer.MAX_VALUE;

    private boolean OooO0OO = false;

    /**
     * Creates a stream over the first {@code len} bytes of the given array.
     */
    static Oooo0O0_2 OooO0O0(final byte[] buf, final int off, final int len, boolean aliased) {
        // Reading always starts at index 0; off and aliased are ignored.
        Oooo0o0_2 result = new Oooo0o0_2(buf, 0, len, false);
        try {
            result.OooO0Oo(len);
        } catch (zzco ex) {
            // Only a negative len makes the limit fail here; that is a programming error.
            throw new IllegalArgumentException(ex);
        }

        return result;
    }

    /**
     * Zig-zag decode a 64-bit integer parsed elsewhere.
     */
    public static long OooO00o(final long n) {
        // Maps 0,1,2,3 to 0,-1,1,-2; the unsigned shift keeps the sign bit from leaking in.
        return (n >>> 1) ^ -(n & 1);
    }

    /**
     * Zig-zag decode a 32-bit integer parsed elsewhere.
     */
    public static int OooO0o0(final int n) {
        return (n >>> 1) ^ -(n & 1);
    }

    Oooo0O0_2() {
    }

    /**
     * Sets a new limit relative to the bytes read so far and returns the previous limit.
     */
    public abstract int OooO0Oo(int byteLimit) throws zzco;

    /**
     * Returns the number of bytes read so far.
     */
    public abstract int OooO0OO();
}
