package org.telegram.tgnet;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * TL data in a fixed-size direct buffer, as the database keeps blobs and the connection sends requests.
 * After writing, position(0) and limit() span what was written.
 */
public class NativeByteBuffer extends AbstractSerializedData {

    public ByteBuffer buffer;
    private boolean justCalc;
    private int len;

    public NativeByteBuffer(int size) {
        buffer = ByteBuffer.allocateDirect(size).order(ByteOrder.LITTLE_ENDIAN);
        buffer.limit(size);
    }

    public NativeByteBuffer(boolean calculate) {
        justCalc = calculate;
        buffer = ByteBuffer.allocate(0);
    }

    /** A buffer over the given bytes, positioned at 0. */
    public static NativeByteBuffer wrap(byte[] bytes) {
        NativeByteBuffer result = new NativeByteBuffer(bytes.length);
        result.writeBytes(bytes);
        result.position(0);
        return result;
    }

    @Override
    protected void putByte(int b) {
        if (justCalc) {
            len++;
        } else {
            buffer.put((byte) b);
        }
    }

    @Override
    protected int takeByte() {
        return buffer.hasRemaining() ? buffer.get() & 0xff : -1;
    }

    public int length() {
        return justCalc ? len : buffer.position();
    }

    public int position() {
        return buffer.position();
    }

    public void position(int position) {
        buffer.position(position);
    }

    public int limit() {
        return buffer.limit();
    }

    public void limit(int limit) {
        buffer.limit(limit);
    }

    public int capacity() {
        return buffer.capacity();
    }

    public void rewind() {
        buffer.rewind();
    }

    public boolean hasRemaining() {
        return buffer.hasRemaining();
    }

    @Override
    public int getPosition() {
        return buffer.position();
    }

    @Override
    public int remaining() {
        return buffer.remaining();
    }

    @Override
    public void skip(int count) {
        buffer.position(Math.min(buffer.limit(), buffer.position() + count));
    }

    /** Hands the buffer back; the memory goes with the last reference. */
    public void reuse() {
        buffer.clear();
    }
}
