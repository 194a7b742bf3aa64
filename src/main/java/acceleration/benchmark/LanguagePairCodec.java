/*
 * Describes a two-field protobuf message for a language pair: sourceLanguage with tag 1 and
 * targetLanguage with tag 2, both built once in the static block. BenchmarkEncoderRegistry binds
 * its INSTANCE to BaseParser.
 */
package acceleration.benchmark;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class LanguagePairCodec implements ObjectEncoder {
    static final LanguagePairCodec INSTANCE = new LanguagePairCodec();
    private static final FieldDescriptor sourceLanguageKey;
    private static final FieldDescriptor targetLanguageKey;

    static {
        // The builder steps are the same as in the other codecs: name the field, attach an
        // AtProtobuf carrying the tag, then build. The two tags must differ within the class.
        FieldDescriptor.Builder sourceLanguageBuilder = FieldDescriptor.builder("sourceLanguage");
        AtProtobuf sourceLanguageTag = AtProtobuf.builder();
        sourceLanguageTag.tag(0x01);
        sourceLanguageKey = sourceLanguageBuilder.withProperty(sourceLanguageTag.build()).build();
        FieldDescriptor.Builder targetLanguageBuilder = FieldDescriptor.builder("targetLanguage");
        AtProtobuf targetLanguageTag = AtProtobuf.builder();
        targetLanguageTag.tag(0x02);
        targetLanguageKey = targetLanguageBuilder.withProperty(targetLanguageTag.build()).build();
    }

    private LanguagePairCodec() {
    }

    @Override
    public final void encode(Object obj, Object objectEncoderContext) {
        android.support.v4.media.UncreatedTypeCast.check(obj);
        ObjectEncoderContext objectEncoderContext2 = (ObjectEncoderContext) objectEncoderContext;
        throw null;
    }
}
