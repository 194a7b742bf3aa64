package telemetry.encoders;

/**
 * Stateless encoder for model type (tag 1), download flag (tag 2) and model name (tag 3); only
 * INSTANCE exists.
 */
final class ModelInfoSchema
implements EncoderCore.ObjectEncoder {
    static final ModelInfoSchema INSTANCE = new ModelInfoSchema();
    private static final EncoderCore.FieldDescriptor modelTypeField;
    private static final EncoderCore.FieldDescriptor isDownloadedField;
    private static final EncoderCore.FieldDescriptor modelNameField;

    static {
        // Each tag is unique within this schema; reordering the declarations must not change any
        // key.
        EncoderCore.FieldDescriptor.FieldDescriptorBuilder fieldDescriptorBuilder = EncoderCore.FieldDescriptor.builder("modelType");
        FieldTagBuilder fieldTagBuilder = new FieldTagBuilder();
        fieldTagBuilder.key(1);
        modelTypeField = fieldDescriptorBuilder.withTag(fieldTagBuilder.build()).build();
        FieldTagBuilder fieldTagBuilder2 = new FieldTagBuilder();
        fieldTagBuilder2.key(2);
        isDownloadedField = EncoderCore.FieldDescriptor.builder("isDownloaded").withTag(fieldTagBuilder2.build()).build();
        FieldTagBuilder fieldTagBuilder3 = new FieldTagBuilder();
        fieldTagBuilder3.key(3);
        modelNameField = EncoderCore.FieldDescriptor.builder("modelName").withTag(fieldTagBuilder3.build()).build();
    }

    private ModelInfoSchema() {
    }

    @Override
    public final void encode(Object object, Object object2) {
        // The object is passed to a helper before the cast; its effect is not visible here.
        android.support.v4.media.OooO00o_2.OooO00o(object);
        EncoderCore.ObjectEncoderContext context = (EncoderCore.ObjectEncoderContext)object2;
        // No field is written; encoding always ends in a NullPointerException.
        throw null;
    }
}
