/*
 * Immutable result of decoding a symbol: raw bytes, text, byte segments, error-correction level
 * and structured-append sequence numbers. The error count and an extra value are the only parts
 * that can be set after construction.
 */
package app.decode;

import java.util.List;

public final class DecoderResult {
    private final byte[] rawBytes;
    private int bitLength;
    private final String text;
    private final List byteSegments;
    private final String ecLevel;
    private Integer errorsCorrected;
    private Object other;
    private final int sequenceIndex;
    private final int sequenceCount;
    private final int sequenceParity;

    /**
     * Argument order is sequenceCount before sequenceIndex, the reverse of the fields, so swapping
     * them at a call site compiles silently. The bit length is derived as 8 bits per raw byte, or
     * 0 when rawBytes is null.
     */
    public DecoderResult(byte[] rawBytes, String text, List byteSegments, String ecLevel, int sequenceCount, int sequenceIndex, int sequenceParity) {
        this.rawBytes = rawBytes;
        this.bitLength = rawBytes == null ? 0 : 8 * rawBytes.length;
        this.text = text;
        this.byteSegments = byteSegments;
        this.ecLevel = ecLevel;
        this.sequenceIndex = sequenceIndex;
        this.sequenceCount = sequenceCount;
        this.sequenceParity = sequenceParity;
    }

    public String getText() {
        return this.text;
    }

    public List getByteSegments() {
        return this.byteSegments;
    }

    public String getEcLevel() {
        return this.ecLevel;
    }

    public Integer getErrorsCorrected() {
        return this.errorsCorrected;
    }

    public Object getOther() {
        return this.other;
    }

    public int getSequenceIndex() {
        return this.sequenceIndex;
    }

    public int getSequenceParity() {
        return this.sequenceParity;
    }

    public int getSequenceCount() {
        return this.sequenceCount;
    }

    public byte[] getRawBytes() {
        return this.rawBytes;
    }

    /**
     * A negative index or count marks a result that is not part of a sequence.
     */
    public boolean hasSequence() {
        return this.sequenceIndex >= 0 && this.sequenceCount >= 0;
    }

    /**
     * errorsCorrected stays null until a caller sets it here.
     */
    public void setErrorsCorrected(Integer errorsCorrected) {
        this.errorsCorrected = errorsCorrected;
    }

    public void setOther(Object other) {
        this.other = other;
    }
}
