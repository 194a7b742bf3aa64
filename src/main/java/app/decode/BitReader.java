/*
 * Reads bit fields from a byte array, most significant bit first, tracking the position as a byte
 * index plus a 0–7 bit index within that byte. Each readBits call advances that position by
 * exactly the bits it returns.
 */
package app.decode;

public final class BitReader {
    private final byte[] bytes;
    private int byteOffset;
    private int bitOffset;

    public BitReader(byte[] bytes) {
        this.bytes = bytes;
    }

    /**
     * Bits left in the unread bytes minus those already used from the current byte; with 3 bytes,
     * byteOffset 1 and bitOffset 3 this is 16 - 3 = 13.
     */
    public int getRemainingBits() {
        return 8 * (bytes.length - byteOffset) - bitOffset;
    }

    /**
     * Works in up to three steps: the rest of a partly used byte, then whole bytes, then the top
     * bits of the next byte. Earlier bits are shifted left, so the first bit read ends up most
     * significant.
     */
    public int readBits(int numBits) {
        if (numBits < 1 || numBits > 32 || numBits > getRemainingBits()) {
            throw new IllegalArgumentException(String.valueOf(numBits));
        }
        int result = 0;
        if (bitOffset > 0) {
            int bitsLeft = 8 - bitOffset;
            int toRead = numBits < bitsLeft ? numBits : bitsLeft;
            int bitsToNotRead = bitsLeft - toRead;
            // With bitOffset 3 and numBits 2: bitsLeft 5, toRead 2, bitsToNotRead 3, so the mask
            // is (0xFF >> 6) << 3 = 0x18.
            int mask = (0xFF >> (8 - toRead)) << bitsToNotRead;
            result = (bytes[byteOffset] & mask) >> bitsToNotRead;
            numBits -= toRead;
            bitOffset += toRead;
            if (bitOffset == 8) {
                bitOffset = 0;
                byteOffset++;
            }
        }

        if (numBits > 0) {
            while (numBits >= 8) {
                result = (result << 8) | (bytes[byteOffset] & 0xFF);
                byteOffset++;
                numBits -= 8;
            }

            if (numBits > 0) {
                int bitsToNotRead = 8 - numBits;
                int mask = (0xFF >> bitsToNotRead) << bitsToNotRead;
                result = (result << numBits) | ((bytes[byteOffset] & mask) >> bitsToNotRead);
                bitOffset += numBits;
            }
        }

        return result;
    }
}
