/*
 * Gives a one-field protobuf record, identifiedLanguage at field number 1, to a singleton
 * ObjectEncoder whose descriptor the static block builds once when the class initializes, after
 * INSTANCE already exists.
 */
package vision.logging;

import com.google.firebase.encoders.proto.AtProtobuf;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

final class IdentifiedLanguageEncoder implements ObjectEncoder {
    static final IdentifiedLanguageEncoder INSTANCE = new IdentifiedLanguageEncoder();

    private static final FieldDescriptor fdIdentifiedLanguage;

    static {
        FieldDescriptor.Builder identifiedLanguageBuilder = FieldDescriptor.builder("identifiedLanguage");
        AtProtobuf identifiedLanguageTag = AtProtobuf.builder();
        // Field 1 is the only number in use here; a field added later needs a new number rather
        // than reusing it.
        identifiedLanguageTag.tag(1);
        fdIdentifiedLanguage = identifiedLanguageBuilder.withProperty(identifiedLanguageTag.build()).build();
    }

    private IdentifiedLanguageEncoder() {
    }

    @Override
    public final void encode(Object obj, Object objectEncoderContext) {
        android.support.v4.media.UncreatedTypeCast.check(obj);
        ObjectEncoderContext context = (ObjectEncoderContext) objectEncoderContext;
        throw null;
    }
}
