/*
 * Immutable-text record of a decode result: text, raw bytes with their bit count, points, format
 * and a creation timestamp. The three constructors chain down to the six-argument one. The shorter
 * ones fill the time from the system clock and derive the bit count from the byte length. Metadata
 * is an optional enum-keyed map, created on first use.
 */
package com.google.zxing;

import java.util.EnumMap;
import java.util.Map;

/**
 * Holds decoded text together with its raw bytes, points, format and metadata.
 */
public final class OooOO0 {

    private final String OooO00o;
    private final byte[] OooO0O0;
    /**
     * Number of valid bits in the raw bytes. It may be fewer than eight per byte when passed
     * explicitly.
     */
    private final int OooO0OO;
    private OooOO0o_2[] OooO0Oo;
    private final OooO00o_2 OooO0o0;
    /**
     * Stays null until the first metadata entry is added.
     */
    private Map OooO0o;
    private final long OooO0oO;

    public OooOO0(String text,
                  byte[] rawBytes,
                  OooOO0o_2[] resultPoints,
                  OooO00o_2 format) {
        this(text, rawBytes, resultPoints, format, System.currentTimeMillis());
    }

    public OooOO0o_2[] OooO00o() {
      return OooO0Oo;
    }

    public String OooO0O0() {
        return OooO00o;
    }

    /**
     * A later value for the same key replaces the earlier one.
     */
    public void OooO0OO(OooOO0O_2 type, Object value) {
        if (OooO0o == null) {
            // EnumMap needs an enum key class, so OooOO0O_2 must be an enum.
            OooO0o = new EnumMap(OooOO0O_2.class);
        }
        OooO0o.put(type, value);
    }

    public OooOO0(String text,
                  byte[] rawBytes,
                  OooOO0o_2[] resultPoints,
                  OooO00o_2 format,
                  long timestamp) {
        // Assumes every byte is fully used. For example, 3 raw bytes give 24 bits, and null bytes
        // give 0.
        this(text, rawBytes, rawBytes == null ? 0 : 8 * rawBytes.length, resultPoints, format, timestamp);
    }

    public OooOO0(String text,
                  byte[] rawBytes,
                  int numBits,
                  OooOO0o_2[] resultPoints,
                  OooO00o_2 format,
                  long timestamp) {
        this.OooO00o = text;
        this.OooO0O0 = rawBytes;
        this.OooO0OO = numBits;
        this.OooO0Oo = resultPoints;
        this.OooO0o0 = format;
        this.OooO0o = null;
        this.OooO0oO = timestamp;
    }

    @Override
    public String toString() {
        return OooO00o;
    }
}
