package org.telegram.tgnet;

import java.util.Arrays;

/**
 * TL data in a growable byte array. new SerializedData(true) only counts the bytes written, which is
 * how TLObject.getObjectSize works.
 */
public class SerializedData extends AbstractSerializedData {

    private byte[] data;
    private int position;
    private int length;
    private final boolean justCalc;

    public SerializedData() {
        this(32);
    }

    public SerializedData(int size) {
        data = new byte[Math.max(size, 16)];
        justCalc = false;
    }

    public SerializedData(boolean calculate) {
        data = new byte[0];
        justCalc = calculate;
    }

    /** Reads the given bytes. */
    public SerializedData(byte[] bytes) {
        data = bytes;
        length = bytes.length;
        justCalc = false;
    }

    @Override
    protected void putByte(int b) {
        if (!justCalc) {
            if (position >= data.length) {
                data = Arrays.copyOf(data, Math.max(16, data.length * 2));
            }
            data[position] = (byte) b;
        }
        position++;
        length = Math.max(length, position);
    }

    @Override
    protected int takeByte() {
        return position < length ? data[position++] & 0xff : -1;
    }

    public byte[] toByteArray() {
        return Arrays.copyOf(data, length);
    }

    public int length() {
        return length;
    }

    @Override
    public int getPosition() {
        return position;
    }

    @Override
    public int remaining() {
        return length - position;
    }

    @Override
    public void skip(int count) {
        position = Math.max(0, Math.min(length, position + count));
    }

    public void cleanup() {
        data = new byte[0];
        position = length = 0;
    }
}
