package com.google.android.gms.internal.clearcut;

/**
 * Copies a range of a byte array.
 */
interface ByteArrayCopier {
    /**
     * Implementations must return exactly length bytes starting at offset.
     */
    byte[] copyFrom(byte[] bytes, int offset, int length);
}
