package org.telegram.tgnet;

import java.nio.charset.StandardCharsets;

/**
 * The TL wire format shared by SerializedData and NativeByteBuffer: little-endian numbers, a Bool as
 * the constructor of TL_boolTrue or TL_boolFalse, strings and byte arrays as their length (int32)
 * followed by the bytes. Subclasses move the raw bytes.
 */
public abstract class AbstractSerializedData implements InputSerializedData, OutputSerializedData {

    public static final int BOOL_TRUE = TLRPC.TL_boolTrue.constructor;
    public static final int BOOL_FALSE = TLRPC.TL_boolFalse.constructor;

    protected abstract void putByte(int b);

    /** The next byte, or -1 past the end. */
    protected abstract int takeByte();

    protected static void fail(boolean exception, String what) {
        if (exception) {
            throw new RuntimeException("read " + what + " past the end");
        }
    }

    @Override
    public void writeInt32(int x) {
        for (int i = 0; i < 4; i++) {
            putByte(x >> (i * 8));
        }
    }

    @Override
    public void writeInt64(long x) {
        writeInt32((int) x);
        writeInt32((int) (x >> 32));
    }

    @Override
    public void writeBool(boolean value) {
        writeInt32(value ? BOOL_TRUE : BOOL_FALSE);
    }

    @Override
    public void writeByte(int b) {
        putByte(b);
    }

    @Override
    public void writeDouble(double d) {
        writeInt64(Double.doubleToRawLongBits(d));
    }

    @Override
    public void writeString(String s) {
        writeByteArray(s == null ? new byte[0] : s.getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public void writeByteArray(byte[] b) {
        writeByteArray(b, 0, b == null ? 0 : b.length);
    }

    @Override
    public void writeByteArray(byte[] b, int offset, int count) {
        writeInt32(count);
        writeBytes(b, offset, count);
    }

    @Override
    public void writeBytes(byte[] b) {
        writeBytes(b, 0, b.length);
    }

    @Override
    public void writeBytes(byte[] b, int offset, int count) {
        for (int i = 0; i < count; i++) {
            putByte(b[offset + i]);
        }
    }

    @Override
    public int readInt32(boolean exception) {
        if (remaining() < 4) {
            fail(exception, "int32");
            return 0;
        }
        int x = 0;
        for (int i = 0; i < 4; i++) {
            x |= (takeByte() & 0xff) << (i * 8);
        }
        return x;
    }

    @Override
    public long readInt64(boolean exception) {
        if (remaining() < 8) {
            fail(exception, "int64");
            return 0;
        }
        long low = readInt32(exception) & 0xffffffffL;
        long high = readInt32(exception);
        return (high << 32) | low;
    }

    @Override
    public boolean readBool(boolean exception) {
        int constructor = readInt32(exception);
        if (constructor == BOOL_TRUE) {
            return true;
        } else if (constructor != BOOL_FALSE && exception) {
            throw new RuntimeException("not bool value " + constructor);
        }
        return false;
    }

    @Override
    public byte readByte(boolean exception) {
        int b = takeByte();
        if (b < 0) {
            fail(exception, "byte");
            return 0;
        }
        return (byte) b;
    }

    @Override
    public double readDouble(boolean exception) {
        return Double.longBitsToDouble(readInt64(exception));
    }

    @Override
    public String readString(boolean exception) {
        byte[] b = readByteArray(exception);
        return b == null ? "" : new String(b, StandardCharsets.UTF_8);
    }

    @Override
    public byte[] readByteArray(boolean exception) {
        int count = readInt32(exception);
        if (count < 0 || count > remaining()) {
            fail(exception, "byte array");
            return new byte[0];
        }
        return readData(count, exception);
    }

    @Override
    public byte[] readData(int count, boolean exception) {
        byte[] b = new byte[count];
        readBytes(b, exception);
        return b;
    }

    @Override
    public void readBytes(byte[] b, boolean exception) {
        if (b.length > remaining()) {
            fail(exception, "bytes");
            return;
        }
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) takeByte();
        }
    }
}
