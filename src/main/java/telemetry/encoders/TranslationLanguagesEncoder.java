package telemetry.encoders;

/**
 * Encoder for a language pair: sourceLanguage is tag 1 and targetLanguage is tag 2. Swapping the
 * tags would swap the meaning of the two fields.
 */
final class TranslationLanguagesEncoder implements EncoderCore.ObjectEncoder {
    static final TranslationLanguagesEncoder INSTANCE = new TranslationLanguagesEncoder();

    private static final EncoderCore.FieldDescriptor sourceLanguageField;
    private static final EncoderCore.FieldDescriptor targetLanguageField;

    static {
        EncoderCore.FieldDescriptor.Builder sourceLanguageBuilder = EncoderCore.FieldDescriptor.builder("sourceLanguage");
        FieldTagBuilder sourceLanguageTag = new FieldTagBuilder();
        sourceLanguageTag.tag(1);
        sourceLanguageField = sourceLanguageBuilder.tag(sourceLanguageTag.build()).build();
        EncoderCore.FieldDescriptor.Builder targetLanguageBuilder = EncoderCore.FieldDescriptor.builder("targetLanguage");
        FieldTagBuilder targetLanguageTag = new FieldTagBuilder();
        targetLanguageTag.tag(2);
        targetLanguageField = targetLanguageBuilder.tag(targetLanguageTag.build()).build();
    }

    private TranslationLanguagesEncoder() {}

    @Override
    public final void encode(Object object, Object context) {
        // The object goes through this helper first. A context of another type makes the following
        // cast throw.
        android.support.v4.media.OooO00o_2.OooO00o(object);
        EncoderCore.ObjectEncoderContext encoderCoreObjectEncoderContext =
                (EncoderCore.ObjectEncoderContext) context;
        // The encoding body is not present; this always fails with a NullPointerException.
        throw null;
    }
}
