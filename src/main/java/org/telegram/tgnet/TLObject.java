package org.telegram.tgnet;

import org.telegram.tgnet.json.TLJsonBuilder;
import org.telegram.tgnet.json.TLJsonParser;

/**
 * The base of every TL type: a constructor id written first, then the fields (serializeToStream), read
 * back by the type's TLdeserialize and readParams.
 */
public abstract class TLObject {

    public boolean disableFree;
    public int networkType;

    public TLObject() {
    }

    public void readParams(InputSerializedData stream, boolean exception) {
    }

    public void serializeToStream(OutputSerializedData stream) {
    }

    /** For a request: reads the answer whose constructor id has been read. */
    public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
        return null;
    }

    public void serializeToJson(TLJsonBuilder builder) {
    }

    public void deserializeFromJson(TLJsonParser parser) {
    }

    public void freeResources() {
    }

    /** The number of bytes that serializeToStream writes. */
    public int getObjectSize() {
        SerializedData byteBuffer = new SerializedData(true);
        serializeToStream(byteBuffer);
        return byteBuffer.length();
    }

    /**
     * Ends a TLdeserialize: reads the fields into result, or, when no class of the type has this
     * constructor, returns null or throws (exception).
     */
    public static <T extends TLObject> T TLdeserialize(Class<T> clazz, T result, InputSerializedData stream, int constructor, boolean exception) {
        if (result == null) {
            if (exception) {
                throw new RuntimeException(String.format("can't parse magic %x in %s", constructor, clazz.getSimpleName()));
            }
            return null;
        }
        result.readParams(stream, exception);
        return result;
    }

    /** A copy of object made by writing it and reading it back; null when object is null. */
    public static <T extends TLObject> T deepCopy(T object, Vector.TLDeserializer<T> deserializer) {
        if (object == null) {
            return null;
        }
        SerializedData data = new SerializedData(object.getObjectSize());
        object.serializeToStream(data);
        SerializedData in = new SerializedData(data.toByteArray());
        T copy = deserializer.deserialize(in, in.readInt32(true), true);
        data.cleanup();
        return copy;
    }
}
