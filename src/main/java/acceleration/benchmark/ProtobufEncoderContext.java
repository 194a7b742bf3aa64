/*
 * Encodes objects as protocol buffer bytes onto an output stream. Each field starts with a tag,
 * (field number << 3) | wire type, taken from the descriptor's LabelAnnotation. The tag is
 * followed by a varint, a fixed-width little-endian value or length-prefixed bytes. encodeObject
 * picks the form by runtime type, sending registered classes to their encoders and anything
 * unmatched to the fallback. Nested messages are encoded twice, first into a counting stream to
 * learn the length prefix, so the shared out field is swapped and restored around each
 * measurement.
 */
package acceleration.benchmark;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.proto.AtProtobuf;

import com.google.firebase.encoders.EncodingException;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

final class ProtobufEncoderContext implements ObjectEncoderContext {
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    /**
     * Descriptors tagged 1 and 2, used only to write map entries.
     */
    private static final FieldDescriptor KEY_DESCRIPTOR;
    private static final FieldDescriptor VALUE_DESCRIPTOR;
    // Writes a map entry as a nested message: key as field 1, value as field 2.
    private static final ObjectEncoder MAP_ENTRY_ENCODER;
    /**
     * Object encoders keyed by class and looked up with the value's exact runtime class, so a
     * subclass does not match its parent's entry; these write nested, length-prefixed messages.
     */
    private final Map objectEncoders;
    /**
     * Value encoders, also keyed by exact class; they write through valueContext under the current
     * field instead of as a nested message.
     */
    private final Map valueEncoders;
    /**
     * Nested-message encoder for any object that matches no other rule in encodeObject.
     */
    private final ObjectEncoder fallbackEncoder;
    /**
     * Not final because measure points it at a counting stream for a while; every write goes
     * through this field.
     */
    private OutputStream out;
    /**
     * One reusable context shared by every inline value encoding; setField reconfigures it before
     * each use.
     */
    private final ValueContext valueContext = new ValueContext(this);

    static {
        FieldDescriptor.Builder builder = FieldDescriptor.builder("key");
        AtProtobuf tagBuilder = AtProtobuf.builder();
        tagBuilder.tag(1);
        KEY_DESCRIPTOR = builder.withProperty(tagBuilder.build()).build();

        FieldDescriptor.Builder builder2 = FieldDescriptor.builder("value");
        AtProtobuf tagBuilder2 = AtProtobuf.builder();
        tagBuilder2.tag(2);
        VALUE_DESCRIPTOR = builder2.withProperty(tagBuilder2.build()).build();

        MAP_ENTRY_ENCODER = (entry, context) -> {
            Map.Entry mapEntry = (Map.Entry) entry;
            ObjectEncoderContext context2 = (ObjectEncoderContext) context;
            // add skips defaults, so a zero key or empty value writes nothing inside the entry,
            // though encodeObject still emits the entry itself.
            context2.add(KEY_DESCRIPTOR, mapEntry.getKey());
            context2.add(VALUE_DESCRIPTOR, mapEntry.getValue());
        };
    }

    /**
     * Keeps the stream and the encoder tables as given; nothing is written until an encode method
     * is called.
     */
    ProtobufEncoderContext(OutputStream outputStream, Map map, Map map2, ObjectEncoder objectEncoder) {
        this.out = outputStream;
        this.objectEncoders = map;
        this.valueEncoders = map2;
        this.fallbackEncoder = objectEncoder;
    }

    // Runs the encoder against a counting stream to find the encoded length.
    private final long measure(ObjectEncoder objectEncoder, Object obj) throws IOException {
        ConnectionsManager2 countingStream = new ConnectionsManager2();
        long length;
        try {
            // The real stream is restored in finally even if the encoder throws, so later writes
            // never land in the counting stream.
            OutputStream outputStream = this.out;
            this.out = countingStream;
            try {
                objectEncoder.encode(obj, this);
            } finally {
                this.out = outputStream;
            }
            length = countingStream.getCount();
        } catch (Throwable error) {
            try {
                countingStream.close();
            } catch (Throwable closeError) {
                try {
                    Throwable.class.getDeclaredMethod("addSuppressed", Throwable.class).invoke(error, closeError);
                } catch (Exception unused) {
                }
            }
            throw error;
        }
        countingStream.close();
        return length;
    }

    /**
     * A descriptor without a LabelAnnotation throws EncodingException instead of getting a made-up
     * number.
     */
    private static int getFieldNumber(FieldDescriptor fieldDescriptor) {
        LabelAnnotation protobuf = (LabelAnnotation) fieldDescriptor.getAnnotation(LabelAnnotation.class);
        if (protobuf != null) {
            return protobuf.value();
        }
        throw new EncodingException("Field has no @Protobuf config");
    }

    /**
     * Same lookup as getFieldNumber, but returns the whole annotation, whose defaultType picks the
     * integer wire format.
     */
    private static LabelAnnotation getProtobufConfig(FieldDescriptor fieldDescriptor) {
        LabelAnnotation protobuf = (LabelAnnotation) fieldDescriptor.getAnnotation(LabelAnnotation.class);
        if (protobuf != null) {
            return protobuf;
        }
        throw new EncodingException("Field has no @Protobuf config");
    }

    private final ProtobufEncoderContext encodeNestedMessage(ObjectEncoder objectEncoder, FieldDescriptor fieldDescriptor, Object obj, boolean skipDefault) throws IOException {
        // The encoder runs once here without real output and again below, so it must write the
        // same bytes both times.
        long size = measure(objectEncoder, obj);
        // With skipDefault set, an empty nested message is left out entirely; otherwise a
        // zero-length field is written. Example: field 3 with a 5-byte body writes tag (3 << 3) |
        // 2 = 26, then 5, then the body.
        if (!skipDefault || size != 0) {
            writeVarint32((getFieldNumber(fieldDescriptor) << 3) | 2);
            writeVarint64(size);
            objectEncoder.encode(obj, this);
        }
        return this;
    }

    /**
     * Protobuf fixed-width fields are little-endian, so setting the order lets putInt, putLong,
     * putFloat and putDouble produce wire bytes directly.
     */
    private static ByteBuffer allocateLittleEndian(int length) {
        return ByteBuffer.allocate(length).order(ByteOrder.LITTLE_ENDIAN);
    }

    private final ProtobufEncoderContext encodeInline(ValueEncoder valueEncoder, FieldDescriptor fieldDescriptor, Object obj, boolean skipDefault) throws IOException {
        // The shared context learns the target field and skip flag first, so whatever the value
        // encoder writes is encoded under this field.
        this.valueContext.setField(fieldDescriptor, skipDefault);
        valueEncoder.encode(obj, this.valueContext);
        return this;
    }

    // Base-128 varint, low seven bits first.
    private final void writeVarint32(int value) throws IOException {
        // Example: 300 writes 0xAC (44 plus the continuation bit) and then 0x02. The shift is
        // unsigned, so a negative int ends after five bytes.
        while ((value & -128) != 0) {
            this.out.write((value & 127) | 128);
            value >>>= 7;
        }
        this.out.write(value & 127);
    }

    private final void writeVarint64(long value) throws IOException {
        // For 64 bits a negative long takes ten bytes; -1 writes nine 0xFF bytes and then 0x01.
        while ((-128 & value) != 0) {
            this.out.write((((int) value) & 127) | 128);
            value >>>= 7;
        }
        this.out.write(((int) value) & 127);
    }

    final ProtobufEncoderContext encodeInt(FieldDescriptor fieldDescriptor, int value, boolean skipDefault) throws IOException {
        // With skipDefault set, zero writes no field at all, which a reader sees as the default.
        if (skipDefault && value == 0) {
            return this;
        }
        LabelAnnotation protobuf = getProtobufConfig(fieldDescriptor);
        IntegerEncodingMode protobufEncodingMode = IntegerEncodingMode.DEFAULT;
        // Ordinal 0 writes a plain varint, 1 a zigzag varint and 2 a fixed 32-bit value; any other
        // ordinal writes nothing.
        int ordinal = protobuf.defaultType().ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    return this;
                }
                writeVarint32((protobuf.value() << 3) | 5);
                this.out.write(allocateLittleEndian(4).putInt(value).array());
                return this;
            }
            writeVarint32(protobuf.value() << 3);
            // Zigzag maps 0 to 0, -1 to 1, 1 to 2 and -2 to 3; for -1, (-2) ^ (-1) = 1.
            writeVarint32((value + value) ^ (value >> 31));
            return this;
        }
        // Wire type 0 leaves the low three tag bits clear, and a negative value goes out as five
        // varint bytes.
        writeVarint32(protobuf.value() << 3);
        writeVarint32(value);
        return this;
    }

    final ObjectEncoderContext encodeDouble(FieldDescriptor fieldDescriptor, double value, boolean skipDefault) throws IOException {
        // Because -0.0 == 0.0 is true, negative zero is skipped too, while NaN is always written.
        if (skipDefault && value == 0.0d) {
            return this;
        }
        // Wire type 1 marks an 8-byte fixed field; field 2 gives tag (2 << 3) | 1 = 17.
        writeVarint32((getFieldNumber(fieldDescriptor) << 3) | 1);
        this.out.write(allocateLittleEndian(8).putDouble(value).array());
        return this;
    }

    @Override
    public final ObjectEncoderContext add(FieldDescriptor fieldDescriptor, Object obj) throws IOException {
        // The public add methods all pass skipDefault true, so zero, empty and null values produce
        // no bytes.
        encodeObject(fieldDescriptor, obj, true);
        return this;
    }

    @Override
    public final ObjectEncoderContext addBoolean(FieldDescriptor fieldDescriptor, boolean value) throws IOException {
        // true is written as 1 and false as 0, which is then skipped.
        encodeInt(fieldDescriptor, !value ? 0 : 1, true);
        return this;
    }

    @Override
    public final ObjectEncoderContext addDouble(FieldDescriptor fieldDescriptor, double value) throws IOException {
        encodeDouble(fieldDescriptor, value, true);
        return this;
    }

    @Override
    public final ObjectEncoderContext addInt(FieldDescriptor fieldDescriptor, int value) throws IOException {
        encodeInt(fieldDescriptor, value, true);
        return this;
    }

    @Override
    public final ObjectEncoderContext addLong(FieldDescriptor fieldDescriptor, long value) throws IOException {
        encodeLong(fieldDescriptor, value, true);
        return this;
    }

    final ObjectEncoderContext encodeFloat(FieldDescriptor fieldDescriptor, float value, boolean skipDefault) throws IOException {
        if (skipDefault && value == 0.0f) {
            return this;
        }
        // Wire type 5 is followed by four little-endian bytes.
        writeVarint32((getFieldNumber(fieldDescriptor) << 3) | 5);
        this.out.write(allocateLittleEndian(4).putFloat(value).array());
        return this;
    }

    final ObjectEncoderContext encodeObject(FieldDescriptor fieldDescriptor, Object obj, boolean skipDefault) throws IOException {
        // Null writes nothing, whatever skipDefault is.
        if (obj == null) {
            return this;
        }
        // Order matters. CharSequence is tested first. Double and Float come before the general
        // Number case so they keep their fixed-width formats. The encoder tables come before the
        // enum cases, so a registered encoder wins.
        if (!(obj instanceof CharSequence)) {
            if (obj instanceof Collection) {
                for (Object element : (Collection) obj) {
                    // Elements become repeated fields under the same number with skipDefault
                    // false, so zero or empty elements are still written and keep their positions.
                    encodeObject(fieldDescriptor, element, false);
                }
                return this;
            } else if (obj instanceof Map) {
                for (Map.Entry entry : (Set<Map.Entry>) ((Map) obj).entrySet()) {
                    // Each entry becomes its own nested key/value message, written even when its
                    // body is empty.
                    encodeNestedMessage(MAP_ENTRY_ENCODER, fieldDescriptor, (Map.Entry<?, ?>) entry, false);
                }
                return this;
            } else if (obj instanceof Double) {
                return encodeDouble(fieldDescriptor, ((Double) obj).doubleValue(), skipDefault);
            } else {
                if (obj instanceof Float) {
                    return encodeFloat(fieldDescriptor, ((Float) obj).floatValue(), skipDefault);
                }
                if (obj instanceof Number) {
                    // Any other Number, such as Integer, Short or Byte, takes the 64-bit path
                    // through longValue.
                    return encodeLong(fieldDescriptor, ((Number) obj).longValue(), skipDefault);
                }
                if (obj instanceof Boolean) {
                    return encodeInt(fieldDescriptor, !((Boolean) obj).booleanValue() ? 0 : 1, skipDefault);
                }
                if (obj instanceof byte[]) {
                    byte[] byteArray = (byte[]) obj;
                    // The byte array is length-delimited: wire type 2, then the byte count, then
                    // the bytes.
                    if (skipDefault && byteArray.length == 0) {
                        return this;
                    }
                    writeVarint32((getFieldNumber(fieldDescriptor) << 3) | 2);
                    writeVarint32(byteArray.length);
                    this.out.write(byteArray);
                    return this;
                }
                ObjectEncoder objectEncoder = (ObjectEncoder) this.objectEncoders.get(obj.getClass());
                if (objectEncoder != null) {
                    return encodeNestedMessage(objectEncoder, fieldDescriptor, obj, skipDefault);
                }
                ValueEncoder valueEncoder = (ValueEncoder) this.valueEncoders.get(obj.getClass());
                if (valueEncoder != null) {
                    return encodeInline(valueEncoder, fieldDescriptor, obj, skipDefault);
                }
                // Enums always skip a zero number, whatever skipDefault the caller passed.
                if (obj instanceof EnumNumber) {
                    return encodeInt(fieldDescriptor, ((EnumNumber) obj).getNumber(), true);
                }
                if (obj instanceof Enum) {
                    return encodeInt(fieldDescriptor, ((Enum) obj).ordinal(), true);
                }
                // Anything still unmatched is written by the fallback encoder as a nested message.
                return encodeNestedMessage(this.fallbackEncoder, fieldDescriptor, obj, skipDefault);
            }
        } else if (skipDefault && ((CharSequence) obj).length() == 0) {
            return this;
        } else {
            // The prefix is the UTF-8 byte count, not the char count; "é" is one char but two
            // bytes.
            writeVarint32((getFieldNumber(fieldDescriptor) << 3) | 2);
            byte[] bytes = obj.toString().getBytes(UTF_8);
            writeVarint32(bytes.length);
            this.out.write(bytes);
            return this;
        }
    }

    final ProtobufEncoderContext encodeLong(FieldDescriptor fieldDescriptor, long value, boolean skipDefault) throws IOException {
        if (skipDefault && value == 0) {
            return this;
        }
        LabelAnnotation protobuf = getProtobufConfig(fieldDescriptor);
        IntegerEncodingMode protobufEncodingMode = IntegerEncodingMode.DEFAULT;
        // Same ordinal choice as encodeInt at 64 bits: ordinal 2 writes eight fixed bytes with
        // wire type 1, and ordinal 1 zigzags using a 63-bit sign shift.
        int ordinal = protobuf.defaultType().ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    return this;
                }
                writeVarint32((protobuf.value() << 3) | 1);
                this.out.write(allocateLittleEndian(8).putLong(value).array());
                return this;
            }
            writeVarint32(protobuf.value() << 3);
            // For -3: (-6) ^ (-1) = 5.
            writeVarint64((value + value) ^ (value >> 63));
            return this;
        }
        writeVarint32(protobuf.value() << 3);
        writeVarint64(value);
        return this;
    }

    /**
     * Top-level entry: writes the object's fields directly with no tag or length prefix and needs
     * an encoder registered for its exact class. The fallback encoder is not consulted, so an
     * unregistered class throws.
     */
    final ProtobufEncoderContext encodeValue(Object obj) throws IOException {
        if (obj == null) {
            return this;
        }
        ObjectEncoder objectEncoder = (ObjectEncoder) this.objectEncoders.get(obj.getClass());
        if (objectEncoder != null) {
            objectEncoder.encode(obj, this);
            return this;
        }
        throw new EncodingException("No encoder for " + obj.getClass());
    }
}
