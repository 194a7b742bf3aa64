/*
 * A singleton ObjectEncoder that defines three protobuf field descriptors, modelType, isSuccessful
 * and modelName, with tags 1, 2 and 3. The static initializer builds the descriptors once when the
 * class loads. encode passes the value to UncreatedTypeCast.check and casts the target to
 * ObjectEncoderContext before throwing.
 */
package telemetry.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class ModelTypeOptions implements ObjectEncoder {
    /**
     * The shared instance, which the private constructor keeps as the only one.
     */
    static final ModelTypeOptions INSTANCE = new ModelTypeOptions();
    private static final FieldDescriptor modelTypeDescriptor;
    private static final FieldDescriptor isSuccessfulDescriptor;
    private static final FieldDescriptor modelNameDescriptor;

    static {
        // Each descriptor pairs a field name with an AtProtobuf property whose tag gives the
        // protobuf field number. Field numbers must stay unique within a message, so new fields
        // need tags other than 1 to 3.
        FieldDescriptor.Builder modelTypeBuilder = FieldDescriptor.builder("modelType");
        AtProtobuf fieldTagBuilder = new AtProtobuf();
        fieldTagBuilder.tag(1);
        modelTypeDescriptor = modelTypeBuilder.withProperty(fieldTagBuilder.build()).build();
        FieldDescriptor.Builder isSuccessfulBuilder = FieldDescriptor.builder("isSuccessful");
        AtProtobuf fieldTagBuilder1 = new AtProtobuf();
        fieldTagBuilder1.tag(2);
        isSuccessfulDescriptor = isSuccessfulBuilder.withProperty(fieldTagBuilder1.build()).build();
        FieldDescriptor.Builder modelNameBuilder = FieldDescriptor.builder("modelName");
        AtProtobuf fieldTagBuilder2 = new AtProtobuf();
        fieldTagBuilder2.tag(3);
        modelNameDescriptor = modelNameBuilder.withProperty(fieldTagBuilder2.build()).build();
    }

    private ModelTypeOptions() {}

    // Encoding is not supported for this value; it always fails.
    @Override
    public final void encode(final Object value, final Object target) {
        android.support.v4.media.UncreatedTypeCast.check(value);
        final ObjectEncoderContext encodingContext = (ObjectEncoderContext) target;
        throw new NullPointerException();
    }
}
