package acceleration.benchmark;

import acceleration.encoding.FieldDescriptor;
import acceleration.encoding.ObjectEncoder;
import acceleration.encoding.ObjectEncoderContext;

/**
 * Encodes a single confidence field under tag 1 through one shared instance.
 */
final class ConfidenceEncoder implements ObjectEncoder {
    static final ConfidenceEncoder INSTANCE = new ConfidenceEncoder();
    private ConfidenceEncoder() {}

    private static final FieldDescriptor confidenceDescriptor;

    static {
        FieldDescriptor.Builder builder = FieldDescriptor.builder("confidence");
        ProtoTagBuilder tag = new ProtoTagBuilder();
        tag.setTag(1);
        confidenceDescriptor = builder.withProperty(tag.build()).build();
    }

    @Override
    public final void encode(Object value, Object context) {
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        // Every call throws a NullPointerException after the cast; the descriptor is never used.
        throw null;
    }
}
