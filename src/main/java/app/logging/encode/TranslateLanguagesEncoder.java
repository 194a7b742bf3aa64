/*
 * Describes a two-field protobuf message through the encoders library, sourceLanguage at tag 1 and
 * targetLanguage at tag 2, with one shared ObjectEncoder instance.
 */
package app.logging.encode;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class TranslateLanguagesEncoder implements ObjectEncoder {
    /**
     * This is the only instance, made before the static block; the empty private constructor does
     * not depend on the descriptors.
     */
    static final TranslateLanguagesEncoder instance = new TranslateLanguagesEncoder();
    private static final FieldDescriptor sourceLanguageDescriptor;
    private static final FieldDescriptor targetLanguageDescriptor;

    private TranslateLanguagesEncoder() {
    }

    static {
        // Source takes tag 1 and target takes tag 2. Swapping the tags would make readers take
        // each language for the other, since protobuf output marks fields by tag.
        FieldDescriptor.Builder descriptorBuilder;
        FieldDescriptor.Builder ofResult = FieldDescriptor.builder("sourceLanguage");
        AtProtobuf fieldDescriptorBuilder = new AtProtobuf();
        fieldDescriptorBuilder.tag(1);
        descriptorBuilder = ofResult.withProperty(fieldDescriptorBuilder.build());
        sourceLanguageDescriptor = descriptorBuilder.build();
        FieldDescriptor.Builder ofResult2 = FieldDescriptor.builder("targetLanguage");
        AtProtobuf fieldDescriptorBuilder2 = new AtProtobuf();
        fieldDescriptorBuilder2.tag(2);
        descriptorBuilder = ofResult2.withProperty(fieldDescriptorBuilder2.build());
        targetLanguageDescriptor = descriptorBuilder.build();
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        android.support.v4.media.UncreatedTypeCast.check(obj);
        // A second argument that is not an ObjectEncoderContext makes the cast throw
        // ClassCastException.
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        // Always fails with a NullPointerException.
        throw null;
    }
}
