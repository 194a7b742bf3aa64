package telemetry.encoders;

/**
 * Encoder for language (tag 1), durationMs (tag 2) and errorCode (tag 3). The shared stateless
 * INSTANCE is used for every call.
 */
final class LanguageDurationEncoder implements EncoderCore.ObjectEncoder {
    static final LanguageDurationEncoder INSTANCE = new LanguageDurationEncoder();

    private static final EncoderCore.FieldDescriptor languageField;
    private static final EncoderCore.FieldDescriptor durationMsField;
    private static final EncoderCore.FieldDescriptor errorCodeField;

    static {
        // Tags are assigned 1 to 3 in declaration order. Reusing a number within this encoder
        // would make two fields share a tag.
        EncoderCore.FieldDescriptor.Builder languageBuilder = EncoderCore.FieldDescriptor.builder("language");
        FieldTagBuilder languageTag = new FieldTagBuilder();
        languageTag.tag(1);
        languageField = languageBuilder.tag(languageTag.build()).build();
        EncoderCore.FieldDescriptor.Builder durationMsBuilder = EncoderCore.FieldDescriptor.builder("durationMs");
        FieldTagBuilder durationMsTag = new FieldTagBuilder();
        durationMsTag.tag(2);
        durationMsField = durationMsBuilder.tag(durationMsTag.build()).build();
        EncoderCore.FieldDescriptor.Builder errorCodeBuilder = EncoderCore.FieldDescriptor.builder("errorCode");
        FieldTagBuilder errorCodeTag = new FieldTagBuilder();
        errorCodeTag.tag(3);
        errorCodeField = errorCodeBuilder.tag(errorCodeTag.build()).build();
    }

    private LanguageDurationEncoder() {}

    @Override
    public final void encode(Object object, Object context) {
        // The object is passed to this helper before the context is cast to ObjectEncoderContext.
        android.support.v4.media.OooO00o_2.OooO00o(object);
        EncoderCore.ObjectEncoderContext encoderCoreObjectEncoderContext =
                (EncoderCore.ObjectEncoderContext) context;
        // The encoding body is not present; this always fails with a NullPointerException.
        throw null;
    }
}
