package telemetry.encoders;

/**
 * Encoder for language (tag 1) and errorCode (tag 2). Its errorCode tag differs from the one
 * TextDetectionEventEncoder uses, because tags are scoped per encoder.
 */
final class LanguageErrorEncoder implements EncoderCore.ObjectEncoder {
    static final LanguageErrorEncoder INSTANCE = new LanguageErrorEncoder();

    private static final EncoderCore.FieldDescriptor languageField;
    private static final EncoderCore.FieldDescriptor errorCodeField;

    static {
        EncoderCore.FieldDescriptor.Builder languageBuilder = EncoderCore.FieldDescriptor.builder("language");
        FieldTagBuilder languageTag = new FieldTagBuilder();
        languageTag.tag(1);
        languageField = languageBuilder.tag(languageTag.build()).build();
        EncoderCore.FieldDescriptor.Builder errorCodeBuilder = EncoderCore.FieldDescriptor.builder("errorCode");
        FieldTagBuilder errorCodeTag = new FieldTagBuilder();
        errorCodeTag.tag(2);
        errorCodeField = errorCodeBuilder.tag(errorCodeTag.build()).build();
    }

    private LanguageErrorEncoder() {}

    @Override
    public final void encode(Object object, Object context) {
        // The context cast below throws ClassCastException for any other context type.
        android.support.v4.media.OooO00o_2.OooO00o(object);
        EncoderCore.ObjectEncoderContext encoderCoreObjectEncoderContext =
                (EncoderCore.ObjectEncoderContext) context;
        // The encoding body is not present; this always fails with a NullPointerException.
        throw null;
    }
}
