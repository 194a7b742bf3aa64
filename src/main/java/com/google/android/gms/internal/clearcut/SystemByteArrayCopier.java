package com.google.android.gms.internal.clearcut;

/**
 * Copies a range of a byte array into a new array.
 */
final class SystemByteArrayCopier implements ByteArrayCopier {
    /**
     * Throws if the range falls outside bytes or length is negative.
     */
    @Override
    public final byte[] copyFrom(byte[] bytes, int offset, int length) {
        byte[] copy = new byte[length];
        System.arraycopy(bytes, offset, copy, 0, length);
        return copy;
    }
}
