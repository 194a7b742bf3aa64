package org.telegram.tgnet;

/**
 * A stream that TL objects are written to.
 */
public interface OutputSerializedData {
    void writeInt32(int x);
    void writeInt64(long x);
    void writeBool(boolean value);
    void writeByte(int b);
    void writeDouble(double d);
    void writeString(String s);
    void writeByteArray(byte[] b);
    void writeByteArray(byte[] b, int offset, int count);
    void writeBytes(byte[] b);
    void writeBytes(byte[] b, int offset, int count);
    int getPosition();
}
