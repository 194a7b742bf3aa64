/*
 * Defines a singleton protobuf ObjectEncoder with three field descriptors built in a static
 * initializer: modelType as tag 1, isDownloaded as tag 2 and modelName as tag 3. The only instance
 * is INSTANCE, since the constructor is private.
 */
package telemetry.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class ModelInfoSchema
implements ObjectEncoder {
    /**
     * This is assigned before the static block runs, so the constructor executes while every
     * descriptor is still null and must not read them.
     */
    static final ModelInfoSchema INSTANCE = new ModelInfoSchema();
    private static final FieldDescriptor modelTypeField;
    private static final FieldDescriptor isDownloadedField;
    private static final FieldDescriptor modelNameField;

    static {
        FieldDescriptor.Builder fieldDescriptorBuilder = FieldDescriptor.builder("modelType");
        // The tag becomes the protobuf field number for this descriptor, and the three tags must
        // stay distinct within the message.
        AtProtobuf fieldTagBuilder = new AtProtobuf();
        fieldTagBuilder.tag(1);
        modelTypeField = fieldDescriptorBuilder.withProperty(fieldTagBuilder.build()).build();
        AtProtobuf fieldTagBuilder2 = new AtProtobuf();
        fieldTagBuilder2.tag(2);
        isDownloadedField = FieldDescriptor.builder("isDownloaded").withProperty(fieldTagBuilder2.build()).build();
        AtProtobuf fieldTagBuilder3 = new AtProtobuf();
        fieldTagBuilder3.tag(3);
        modelNameField = FieldDescriptor.builder("modelName").withProperty(fieldTagBuilder3.build()).build();
    }

    private ModelInfoSchema() {
    }

    @Override
    public final void encode(Object object, Object object2) {
        android.support.v4.media.UncreatedTypeCast.check(object);
        // A non-ObjectEncoderContext second argument causes a ClassCastException at this cast.
        ObjectEncoderContext context = (ObjectEncoderContext)object2;
        // No field is written; encoding always ends in a NullPointerException.
        throw null;
    }
}
