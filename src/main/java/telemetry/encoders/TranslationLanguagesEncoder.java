package telemetry.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

/**
 * ObjectEncoder for a language pair: sourceLanguage is tag 1 and targetLanguage is tag 2. Swapping the
 * tags would swap the meaning of the two fields.
 */
final class TranslationLanguagesEncoder implements ObjectEncoder {
    static final TranslationLanguagesEncoder INSTANCE = new TranslationLanguagesEncoder();

    private static final FieldDescriptor sourceLanguageField;
    private static final FieldDescriptor targetLanguageField;

    static {
        FieldDescriptor.Builder sourceLanguageBuilder = FieldDescriptor.builder("sourceLanguage");
        AtProtobuf sourceLanguageTag = new AtProtobuf();
        sourceLanguageTag.tag(1);
        sourceLanguageField = sourceLanguageBuilder.withProperty(sourceLanguageTag.build()).build();
        FieldDescriptor.Builder targetLanguageBuilder = FieldDescriptor.builder("targetLanguage");
        AtProtobuf targetLanguageTag = new AtProtobuf();
        targetLanguageTag.tag(2);
        targetLanguageField = targetLanguageBuilder.withProperty(targetLanguageTag.build()).build();
    }

    private TranslationLanguagesEncoder() {}

    @Override
    public final void encode(Object object, Object context) {
        // The object goes through this helper first. A context of another type makes the following
        // cast throw.
        android.support.v4.media.UncreatedTypeCast.check(object);
        ObjectEncoderContext encoderCoreObjectEncoderContext =
                (ObjectEncoderContext) context;
        // The encoding body is not present; this always fails with a NullPointerException.
        throw null;
    }
}
