package com.google.android.gms.internal.clearcut;

/**
 * Copies a range of a byte array.
 */
interface OooOooo_2 {
    /**
     * Implementations must return exactly length bytes starting at offset.
     */
    byte[] OooO00o(byte[] bytes, int offset, int length);
}
