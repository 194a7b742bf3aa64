/*
 * Sets up a four-field protobuf record for a singleton ObjectEncoder: inferenceCommonLogEvent and
 * options at 1 and 2, as in ImageEventEncoder, then identifyLanguageResult and
 * identifyPossibleLanguagesResult at 3 and 4. The static block assigns the four descriptors once,
 * after INSTANCE is created.
 */
package vision.logging;

import com.google.firebase.encoders.proto.AtProtobuf;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

final class LanguageIdEventEncoder implements ObjectEncoder {
    static final LanguageIdEventEncoder INSTANCE = new LanguageIdEventEncoder();

    private static final FieldDescriptor fdInferenceCommonLogEvent;

    private static final FieldDescriptor fdOptions;

    private static final FieldDescriptor fdIdentifyLanguageResult;

    private static final FieldDescriptor fdIdentifyPossibleLanguagesResult;

    static {
        // Fields 1 and 2 reuse the names and numbers of ImageEventEncoder and
        // ImageLabelEventEncoder, which keeps the leading part of these records alike.
        FieldDescriptor.Builder inferenceBuilder = FieldDescriptor.builder("inferenceCommonLogEvent");
        AtProtobuf inferenceTag = AtProtobuf.builder();
        inferenceTag.tag(1);
        fdInferenceCommonLogEvent = inferenceBuilder.withProperty(inferenceTag.build()).build();
        FieldDescriptor.Builder optionsBuilder = FieldDescriptor.builder("options");
        AtProtobuf optionsTag = AtProtobuf.builder();
        optionsTag.tag(2);
        fdOptions = optionsBuilder.withProperty(optionsTag.build()).build();
        // The two result fields get separate numbers, 3 and 4, so both can appear in one encoded
        // record.
        FieldDescriptor.Builder languageResultBuilder = FieldDescriptor.builder("identifyLanguageResult");
        AtProtobuf languageResultTag = AtProtobuf.builder();
        languageResultTag.tag(3);
        fdIdentifyLanguageResult = languageResultBuilder.withProperty(languageResultTag.build()).build();
        FieldDescriptor.Builder possibleLanguagesBuilder = FieldDescriptor.builder("identifyPossibleLanguagesResult");
        AtProtobuf possibleLanguagesTag = AtProtobuf.builder();
        possibleLanguagesTag.tag(4);
        fdIdentifyPossibleLanguagesResult = possibleLanguagesBuilder.withProperty(possibleLanguagesTag.build()).build();
    }

    private LanguageIdEventEncoder() {
    }

    @Override
    public final void encode(Object obj, Object objectEncoderContext) {
        android.support.v4.media.UncreatedTypeCast.check(obj);
        // A non-null context of any other type throws ClassCastException at this cast.
        ObjectEncoderContext context = (ObjectEncoderContext) objectEncoderContext;
        throw null;
    }
}
