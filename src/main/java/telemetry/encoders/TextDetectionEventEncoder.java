package telemetry.encoders;

/**
 * Encoder for errorCode (tag 1) and textDetectionOptions (tag 2). Tags are fixed when the class
 * loads and must stay unique within this encoder.
 */
final class TextDetectionEventEncoder implements EncoderCore.ObjectEncoder {
    static final TextDetectionEventEncoder INSTANCE = new TextDetectionEventEncoder();

    private static final EncoderCore.FieldDescriptor errorCodeField;
    private static final EncoderCore.FieldDescriptor textDetectionOptionsField;

    static {
        EncoderCore.FieldDescriptor.Builder errorCodeBuilder = EncoderCore.FieldDescriptor.builder("errorCode");
        FieldTagBuilder errorCodeTag = new FieldTagBuilder();
        errorCodeTag.tag(1);
        errorCodeField = errorCodeBuilder.tag(errorCodeTag.build()).build();
        EncoderCore.FieldDescriptor.Builder textDetectionOptionsBuilder = EncoderCore.FieldDescriptor.builder("textDetectionOptions");
        FieldTagBuilder textDetectionOptionsTag = new FieldTagBuilder();
        textDetectionOptionsTag.tag(2);
        textDetectionOptionsField = textDetectionOptionsBuilder.tag(textDetectionOptionsTag.build()).build();
    }

    private TextDetectionEventEncoder() {}

    @Override
    public final void encode(Object object, Object context) {
        // The object goes through this helper first. The context must be an ObjectEncoderContext,
        // or the cast below throws.
        android.support.v4.media.OooO00o_2.OooO00o(object);
        EncoderCore.ObjectEncoderContext encoderCoreObjectEncoderContext =
                (EncoderCore.ObjectEncoderContext) context;
        // The encoding body is not present; this always fails with a NullPointerException.
        throw null;
    }
}
