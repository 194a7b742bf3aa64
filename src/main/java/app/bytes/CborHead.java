/*
 * Splits one CBOR initial byte into its top three major-type bits and its low five additional-info
 * bits.
 */
package app.bytes;

public final class CborHead
{
    private final byte majorTypeBits;
    private final byte additionalInfo;

    CborHead(int data)
    {
        this.majorTypeBits = (byte)(data & 255 & 224);
        this.additionalInfo = (byte)(data & 255 & 31);
    }

    public final byte getAdditionalInfo()
    {
        return this.additionalInfo;
    }

    public final byte getMajorTypeBits()
    {
        return this.majorTypeBits;
    }

    public final int getMajorType()
    {
        // For 0xA1 the stored bits are 0xA0, a negative byte; & 7 drops the sign bits after the
        // shift, giving major type 5.
        return this.majorTypeBits >> 5 & 7;
    }
}
