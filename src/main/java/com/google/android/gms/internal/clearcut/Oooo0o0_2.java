package com.google.android.gms.internal.clearcut;

/**
 * Input stream reading directly from a byte array.
 */
final class Oooo0o0_2 extends Oooo0O0_2 {
    /**
     * The input data.
     */
    private final byte[] OooO0Oo;

    /**
     * The absolute position of the end of the readable buffer (exclusive).
     */
    private int OooO0o;

    /** The position limit of the current message, relative to the start. */
    private int OooOO0 = Integer.MAX_VALUE;

    private final boolean OooO0o0;

    /** The absolute position of the current read. */
    private int OooO0oo;
    /** The absolute position where reading started. */
    private int OooO;
    /** The size of the buffer after the current limit, if it has been truncated */
    private int OooO0oO;

    /**
     * Creates a new instance which reads {@code len} bytes of the array starting at {@code off}.
     */
    Oooo0o0_2(byte[] buffer, int off, int len, boolean aliasedBuffer) {
        this.OooO0Oo = buffer;
        // Buffer end is absolute: off 5 with len 10 gives end 15.
        OooO0o = off + len;
        OooO = off;
        OooO0oo = off;
        this.OooO0o0 = aliasedBuffer;
    }

    @Override
    public final int OooO0OO() {
        return OooO0oo - OooO;
    }

    @Override
    public final int OooO0Oo(int byteLimit) throws zzco {
        if (byteLimit < 0) {
            throw new zzco(
                    "CodedInputStream encountered an embedded string or message "
                            + "which claimed to have negative size.");
        }
        // Turns the relative limit into a position from the start: a limit of 4 after 6 bytes read
        // becomes 10.
        byteLimit += OooO0OO();
        final int oldLimit = OooOO0;
        // A nested limit may not extend past the limit around it.
        if (byteLimit > oldLimit) {
            throw zzco.OooO00o();
        }
        OooOO0 = byteLimit;

        // Restores bytes cut off by an earlier limit before working out the new cut.
        OooO0o += OooO0oO;
        final int bufferEndAfterLimit = OooO0o - OooO;
        if (bufferEndAfterLimit > byteLimit) {
            // Limit is in current buffer.
            OooO0oO = bufferEndAfterLimit - byteLimit;
            OooO0o -= OooO0oO;
        } else {
            OooO0oO = 0;
        }

        return oldLimit;
    }

}
