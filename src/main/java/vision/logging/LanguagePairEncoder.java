/*
 * Protobuf encoder singleton from the Firebase encoders library for a two-field message, with
 * sourceLanguage tagged 1 and targetLanguage tagged 2. The static block builds both descriptors
 * before INSTANCE is assigned, and the private constructor keeps INSTANCE the only object. encode
 * checks the value, casts the raw context and throws, so neither descriptor is written from here.
 */
package vision.logging;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class LanguagePairEncoder implements ObjectEncoder {

    private static final FieldDescriptor sourceLanguageDescriptor;
    private static final FieldDescriptor targetLanguageDescriptor;

    static {
        // Tag numbers, not names, identify fields on the protobuf wire, so changing 1 or 2 changes
        // the encoded format.
        FieldDescriptor.Builder sourceLanguageDescrBuilder = FieldDescriptor.builder("sourceLanguage");
        AtProtobuf fieldOption1 = AtProtobuf.builder();
        fieldOption1.tag(1);
        sourceLanguageDescriptor = sourceLanguageDescrBuilder.withProperty(fieldOption1.build()).build();

        FieldDescriptor.Builder targetLanguageDescrBuilder = FieldDescriptor.builder("targetLanguage");
        AtProtobuf fieldOption2 = AtProtobuf.builder();
        fieldOption2.tag(2);
        targetLanguageDescriptor = targetLanguageDescrBuilder.withProperty(fieldOption2.build()).build();
    }

    private LanguagePairEncoder() {
    }

    static final LanguagePairEncoder INSTANCE = new LanguagePairEncoder();

    @java.lang.Override
    public final void encode(Object obj, Object objectEncoderContext) {
        android.support.v4.media.UncreatedTypeCast.check(obj);

        ObjectEncoderContext objectEncoderContext2 = (ObjectEncoderContext) objectEncoderContext;

        // Always ends in a NullPointerException.
        throw null;
    }
}
