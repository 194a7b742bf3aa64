package org.telegram.tgnet;

import java.util.ArrayList;
import java.util.List;

/**
 * A TL vector: the vector constructor, the count, then the items. As a response it holds the items in
 * objects.
 */
public class Vector extends TLObject {

    public static final int constructor = 0x1cc24d6d;

    /** Reads one item whose constructor id has been read. */
    public interface TLDeserializer<T> {
        T deserialize(InputSerializedData stream, int constructor, boolean exception);
    }

    public final ArrayList<Object> objects = new ArrayList<>();

    public Vector() {
    }

    public Vector(List<?> items) {
        objects.addAll(items);
    }

    @Override
    public void serializeToStream(OutputSerializedData stream) {
        stream.writeInt32(constructor);
        stream.writeInt32(objects.size());
        for (Object o : objects) {
            if (o instanceof TLObject) {
                ((TLObject) o).serializeToStream(stream);
            } else if (o instanceof Integer) {
                stream.writeInt32((Integer) o);
            } else if (o instanceof Long) {
                stream.writeInt64((Long) o);
            } else if (o instanceof String) {
                stream.writeString((String) o);
            }
        }
    }

    private static int readCount(InputSerializedData stream, boolean exception) {
        int magic = stream.readInt32(exception);
        if (magic != constructor) {
            if (exception) {
                throw new RuntimeException(String.format("wrong Vector magic, got %x", magic));
            }
            return -1;
        }
        return stream.readInt32(exception);
    }

    public static <T> ArrayList<T> deserialize(InputSerializedData stream, TLDeserializer<T> deserializer, boolean exception) {
        ArrayList<T> result = new ArrayList<>();
        int count = readCount(stream, exception);
        for (int a = 0; a < count; a++) {
            T object = deserializer.deserialize(stream, stream.readInt32(exception), exception);
            if (object == null) {
                return result;
            }
            result.add(object);
        }
        return result;
    }

    /** The response of a request whose answer is a vector of TL objects. */
    public static Vector TLdeserialize(InputSerializedData stream, int constructor, boolean exception, TLDeserializer<?> deserializer) {
        if (constructor != Vector.constructor) {
            if (exception) {
                throw new RuntimeException(String.format("wrong Vector magic, got %x", constructor));
            }
            return null;
        }
        Vector vector = new Vector();
        int count = stream.readInt32(exception);
        for (int a = 0; a < count; a++) {
            Object object = deserializer.deserialize(stream, stream.readInt32(exception), exception);
            if (object == null) {
                break;
            }
            vector.objects.add(object);
        }
        return vector;
    }

    public static void serialize(OutputSerializedData stream, List<? extends TLObject> list) {
        stream.writeInt32(constructor);
        stream.writeInt32(list.size());
        for (TLObject object : list) {
            object.serializeToStream(stream);
        }
    }

    public static void serializeInt(OutputSerializedData stream, List<Integer> list) {
        stream.writeInt32(constructor);
        stream.writeInt32(list.size());
        for (int x : list) {
            stream.writeInt32(x);
        }
    }

    public static void serializeLong(OutputSerializedData stream, List<Long> list) {
        stream.writeInt32(constructor);
        stream.writeInt32(list.size());
        for (long x : list) {
            stream.writeInt64(x);
        }
    }

    public static void serializeString(OutputSerializedData stream, List<String> list) {
        stream.writeInt32(constructor);
        stream.writeInt32(list.size());
        for (String x : list) {
            stream.writeString(x);
        }
    }

    public static ArrayList<Integer> deserializeInt(InputSerializedData stream, boolean exception) {
        ArrayList<Integer> result = new ArrayList<>();
        int count = readCount(stream, exception);
        for (int a = 0; a < count; a++) {
            result.add(stream.readInt32(exception));
        }
        return result;
    }

    public static ArrayList<Long> deserializeLong(InputSerializedData stream, boolean exception) {
        ArrayList<Long> result = new ArrayList<>();
        int count = readCount(stream, exception);
        for (int a = 0; a < count; a++) {
            result.add(stream.readInt64(exception));
        }
        return result;
    }

    public static ArrayList<String> deserializeString(InputSerializedData stream, boolean exception) {
        ArrayList<String> result = new ArrayList<>();
        int count = readCount(stream, exception);
        for (int a = 0; a < count; a++) {
            result.add(stream.readString(exception));
        }
        return result;
    }
}
