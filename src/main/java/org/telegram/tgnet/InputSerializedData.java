package org.telegram.tgnet;

/**
 * A stream that TL objects are read from.
 */
public interface InputSerializedData {
    int readInt32(boolean exception);
    long readInt64(boolean exception);
    boolean readBool(boolean exception);
    byte readByte(boolean exception);
    double readDouble(boolean exception);
    String readString(boolean exception);
    byte[] readByteArray(boolean exception);
    byte[] readData(int count, boolean exception);
    void readBytes(byte[] b, boolean exception);
    void skip(int count);
    int getPosition();
    int remaining();
}
