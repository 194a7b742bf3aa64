/*
 * Defines a singleton protobuf ObjectEncoder whose static initializer builds two field
 * descriptors: errorCode with tag 1 and durationMs with tag 2. Callers reach it only through
 * INSTANCE, because the constructor is private.
 */
package telemetry.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class DurationErrorSchema
implements ObjectEncoder {
    /**
     * This is initialized before the static block below, so the constructor runs while both
     * descriptors are still null and must not read them.
     */
    static final DurationErrorSchema INSTANCE = new DurationErrorSchema();
    private static final FieldDescriptor errorCodeField;
    private static final FieldDescriptor durationMsField;

    static {
        FieldDescriptor.Builder fieldDescriptorBuilder = FieldDescriptor.builder("errorCode");
        // The tag set here becomes the protobuf field number, and each descriptor in one message
        // needs its own distinct tag.
        AtProtobuf fieldTagBuilder = new AtProtobuf();
        fieldTagBuilder.tag(1);
        errorCodeField = fieldDescriptorBuilder.withProperty(fieldTagBuilder.build()).build();
        AtProtobuf fieldTagBuilder2 = new AtProtobuf();
        fieldTagBuilder2.tag(2);
        durationMsField = FieldDescriptor.builder("durationMs").withProperty(fieldTagBuilder2.build()).build();
    }

    private DurationErrorSchema() {
    }

    @Override
    public final void encode(Object object, Object object2) {
        android.support.v4.media.UncreatedTypeCast.check(object);
        // A second argument that is not an ObjectEncoderContext fails here with a
        // ClassCastException.
        ObjectEncoderContext context = (ObjectEncoderContext)object2;
        // No field is written; encoding always ends in a NullPointerException.
        throw null;
    }
}
