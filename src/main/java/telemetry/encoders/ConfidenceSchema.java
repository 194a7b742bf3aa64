/*
 * Singleton ObjectEncoder that builds one field descriptor, "confidence" with protobuf tag 1, when
 * the class loads. Its encode method passes the object to UncreatedTypeCast.check, casts the
 * context and then throws, so it never writes output.
 */
package telemetry.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

/**
 * ObjectEncoder for the confidence field.
 */
final class ConfidenceSchema implements ObjectEncoder {

    /**
     * Pairs the name "confidence" with an AtProtobuf annotation carrying tag 1, and is assigned
     * once in the static block.
     */
    private static final FieldDescriptor confidence;
    static final ConfidenceSchema INSTANCE;

    static {
        INSTANCE = new ConfidenceSchema();

        final FieldDescriptor.Builder confidenceFieldDescriptorBuilder = FieldDescriptor.builder("confidence");
        final AtProtobuf confidenceFieldTagBuilder = new AtProtobuf();
        confidenceFieldTagBuilder.tag(1);
        confidence = confidenceFieldDescriptorBuilder.withProperty(confidenceFieldTagBuilder.build()).build();
    }

    private ConfidenceSchema() {
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        android.support.v4.media.UncreatedTypeCast.check(obj);
        final ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        // Encoding of this type is not supported and always fails.
        throw null;
    }
}
