/*
 * Writes one field: it casts the value to ImageInfoHolder and adds that holder's getImageInfo
 * result under identifiedLanguage, tag 1, through the given context.
 */
package app.logging.encode;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;
import java.io.IOException;

final class IdentifiedLanguageResultEncoder implements ObjectEncoder {
    static final IdentifiedLanguageResultEncoder INSTANCE;
    private static final FieldDescriptor identifiedLanguageDescriptor;

    static {
        INSTANCE = new IdentifiedLanguageResultEncoder();
        identifiedLanguageDescriptor = FieldDescriptor.builder("identifiedLanguage").withProperty(new AtProtobuf().tag(1).build()).build();
    }

    private IdentifiedLanguageResultEncoder() {
    }

    @Override
    public final void encode(final Object o, final Object o2) throws IOException {
        // A value of any other type makes this cast throw ClassCastException before anything is
        // written; the context decides how to write the image info, and an IOException from it
        // propagates to the caller.
        final ImageInfoHolder imageInfoHolder = (ImageInfoHolder)o;
        ((ObjectEncoderContext)o2).add(IdentifiedLanguageResultEncoder.identifiedLanguageDescriptor, imageInfoHolder.getImageInfo());
    }
}
