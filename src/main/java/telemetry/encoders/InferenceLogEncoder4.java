package telemetry.encoders;

/**
 * Encoder for language (tag 1) and inferenceCommonLogEvent (tag 2). Its descriptors are built
 * once, during static initialization.
 */
final class InferenceLogEncoder4 implements EncoderCore.ObjectEncoder {
    static final InferenceLogEncoder4 INSTANCE = new InferenceLogEncoder4();

    private static final EncoderCore.FieldDescriptor languageField;
    private static final EncoderCore.FieldDescriptor inferenceCommonLogEventField;

    static {
        EncoderCore.FieldDescriptor.Builder languageBuilder = EncoderCore.FieldDescriptor.builder("language");
        FieldTagBuilder languageTag = new FieldTagBuilder();
        languageTag.tag(1);
        languageField = languageBuilder.tag(languageTag.build()).build();
        EncoderCore.FieldDescriptor.Builder inferenceCommonLogEventBuilder = EncoderCore.FieldDescriptor.builder("inferenceCommonLogEvent");
        FieldTagBuilder inferenceCommonLogEventTag = new FieldTagBuilder();
        inferenceCommonLogEventTag.tag(2);
        inferenceCommonLogEventField = inferenceCommonLogEventBuilder.tag(inferenceCommonLogEventTag.build()).build();
    }

    private InferenceLogEncoder4() {}

    @Override
    public final void encode(Object object, Object context) {
        // The object is handed to this helper, and the context must be an ObjectEncoderContext, or
        // the cast throws.
        android.support.v4.media.OooO00o_2.OooO00o(object);
        EncoderCore.ObjectEncoderContext encoderCoreObjectEncoderContext =
                (EncoderCore.ObjectEncoderContext) context;
        // The encoding body is not present; this always fails with a NullPointerException.
        throw null;
    }
}
