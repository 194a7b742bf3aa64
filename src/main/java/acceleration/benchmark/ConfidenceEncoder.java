/*
 * Defines a single-field proto encoder: the static initializer builds one descriptor that maps the
 * name confidence to protobuf tag 1. The private constructor leaves INSTANCE as the only object,
 * and class loading runs the initializer before that instance can be used.
 */
package acceleration.benchmark;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class ConfidenceEncoder implements ObjectEncoder {
    static final ConfidenceEncoder INSTANCE = new ConfidenceEncoder();
    private ConfidenceEncoder() {}

    /**
     * Holds the name confidence with wire tag 1; this name-to-tag pairing is what the encoding
     * context sees for the field.
     */
    private static final FieldDescriptor confidenceDescriptor;

    static {
        FieldDescriptor.Builder builder = FieldDescriptor.builder("confidence");
        AtProtobuf tag = AtProtobuf.builder();
        tag.tag(1);
        confidenceDescriptor = builder.withProperty(tag.build()).build();
    }

    @Override
    public final void encode(Object value, Object context) {
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}
