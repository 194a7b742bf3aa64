package telemetry.encoders;

/**
 * Field encoder for model type, success flag and name; instances cannot be created outside, so
 * INSTANCE is the only one.
 */
final class ModelTypeOptions implements EncoderCore.ValueEncoder {
    static final ModelTypeOptions INSTANCE = new ModelTypeOptions();
    private static final EncoderCore.FieldSpec modelTypeDescriptor;
    private static final EncoderCore.FieldSpec isSuccessfulDescriptor;
    private static final EncoderCore.FieldSpec modelNameDescriptor;

    static {
        // Tags 1, 2 and 3 set the field order in the encoded form; changing one alters output for
        // every reader.
        EncoderCore.FieldSpec.Builder modelTypeBuilder = EncoderCore.FieldSpec.builder("modelType");
        FieldTagBuilder fieldTagBuilder = new FieldTagBuilder();
        fieldTagBuilder.tag(1);
        modelTypeDescriptor = modelTypeBuilder.withProperty(fieldTagBuilder.build()).build();
        EncoderCore.FieldSpec.Builder isSuccessfulBuilder = EncoderCore.FieldSpec.builder("isSuccessful");
        FieldTagBuilder fieldTagBuilder1 = new FieldTagBuilder();
        fieldTagBuilder1.tag(2);
        isSuccessfulDescriptor = isSuccessfulBuilder.withProperty(fieldTagBuilder1.build()).build();
        EncoderCore.FieldSpec.Builder modelNameBuilder = EncoderCore.FieldSpec.builder("modelName");
        FieldTagBuilder fieldTagBuilder2 = new FieldTagBuilder();
        fieldTagBuilder2.tag(3);
        modelNameDescriptor = modelNameBuilder.withProperty(fieldTagBuilder2.build()).build();
    }

    private ModelTypeOptions() {}

    // Encoding is not supported for this value; it always fails.
    @Override
    public final void apply(final Object value, final Object target) {
        android.support.v4.media.OooO00o_2.OooO00o(value);
        final EncoderCore.EncodingContext encodingContext = (EncoderCore.EncodingContext) target;
        throw new NullPointerException();
    }
}
