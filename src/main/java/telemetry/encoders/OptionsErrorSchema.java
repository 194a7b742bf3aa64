/*
 * Defines a singleton protobuf ObjectEncoder with two field descriptors, options as tag 1 and
 * errorCode as tag 2, both built once in a static initializer. The private constructor leaves
 * INSTANCE as the only instance.
 */
package telemetry.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class OptionsErrorSchema
implements ObjectEncoder {
    /**
     * This is initialized before the static block, so the constructor runs with both descriptors
     * still null and must not read them.
     */
    static final OptionsErrorSchema INSTANCE = new OptionsErrorSchema();
    private static final FieldDescriptor optionsField;
    private static final FieldDescriptor errorCodeField;

    static {
        FieldDescriptor.Builder fieldDescriptorBuilder = FieldDescriptor.builder("options");
        // AtProtobuf supplies the protobuf field number, and each descriptor here needs a
        // different one.
        AtProtobuf fieldTagBuilder = new AtProtobuf();
        fieldTagBuilder.tag(1);
        optionsField = fieldDescriptorBuilder.withProperty(fieldTagBuilder.build()).build();
        AtProtobuf fieldTagBuilder2 = new AtProtobuf();
        fieldTagBuilder2.tag(2);
        errorCodeField = FieldDescriptor.builder("errorCode").withProperty(fieldTagBuilder2.build()).build();
    }

    private OptionsErrorSchema() {
    }

    @Override
    public final void encode(Object object, Object object2) {
        android.support.v4.media.UncreatedTypeCast.check(object);
        // The cast throws a ClassCastException when the second argument is not an
        // ObjectEncoderContext.
        ObjectEncoderContext context = (ObjectEncoderContext)object2;
        // No field is written; encoding always ends in a NullPointerException.
        throw null;
    }
}
