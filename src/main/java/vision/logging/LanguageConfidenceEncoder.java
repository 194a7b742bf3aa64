/*
 * Declares a two-field protobuf record, confidence at number 1 and languageCode at number 2, for a
 * singleton ObjectEncoder built before its static block runs.
 */
package vision.logging;

import com.google.firebase.encoders.proto.AtProtobuf;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

final class LanguageConfidenceEncoder implements ObjectEncoder {
    static final LanguageConfidenceEncoder INSTANCE = new LanguageConfidenceEncoder();

    private static final FieldDescriptor fdConfidence;

    private static final FieldDescriptor fdLanguageCode;

    static {
        // Numbers, not names, decide where each value lands in protobuf output; swapping 1 and 2
        // would make existing readers take one field for the other.
        FieldDescriptor.Builder confidenceBuilder = FieldDescriptor.builder("confidence");
        AtProtobuf confidenceTag = AtProtobuf.builder();
        confidenceTag.tag(1);
        fdConfidence = confidenceBuilder.withProperty(confidenceTag.build()).build();
        FieldDescriptor.Builder languageCodeBuilder = FieldDescriptor.builder("languageCode");
        AtProtobuf languageCodeTag = AtProtobuf.builder();
        languageCodeTag.tag(2);
        fdLanguageCode = languageCodeBuilder.withProperty(languageCodeTag.build()).build();
    }

    private LanguageConfidenceEncoder() {
    }

    @Override
    public final void encode(Object obj, Object objectEncoderContext) {
        android.support.v4.media.UncreatedTypeCast.check(obj);
        // Fails with ClassCastException for a non-null context of any other type.
        ObjectEncoderContext context = (ObjectEncoderContext) objectEncoderContext;
        throw null;
    }
}
