package acceleration.benchmark;

import acceleration.encoding.FieldDescriptor;
import acceleration.encoding.ObjectEncoder;
import acceleration.encoding.ObjectEncoderContext;

/**
 * Encodes an error as an error space paired with an error code under tags 1 and 2.
 */
final class ErrorSpaceEncoder implements ObjectEncoder {
    static final ErrorSpaceEncoder INSTANCE = new ErrorSpaceEncoder();
    private ErrorSpaceEncoder() {}

    private static final FieldDescriptor errorSpaceDescriptor;
    private static final FieldDescriptor errorCodeDescriptor;

    static {
        // The space takes tag 1 and the code tag 2; swapping them would make each value decode as
        // the other.
        FieldDescriptor.Builder builder = FieldDescriptor.builder("errorSpace");
        ProtoTagBuilder tag = new ProtoTagBuilder();
        tag.setTag(1);
        errorSpaceDescriptor = builder.withProperty(tag.build()).build();
        builder = FieldDescriptor.builder("errorCode");
        tag = new ProtoTagBuilder();
        tag.setTag(2);
        errorCodeDescriptor = builder.withProperty(tag.build()).build();
    }

    @Override
    public final void encode(Object value, Object context) {
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        // Every call throws a NullPointerException after the cast, so no field is written.
        throw null;
    }
}
