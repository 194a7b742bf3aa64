/*
 * Holds a singleton ObjectEncoder for a one-field protobuf record whose single descriptor,
 * identifiedLanguages at field number 1, is built once when the class initializes.
 */
package vision.logging;

import com.google.firebase.encoders.proto.AtProtobuf;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

final class IdentifiedLanguagesEncoder implements ObjectEncoder {
    /**
     * Assigned before the static block runs, so the descriptor is still null while the private
     * constructor executes.
     */
    static final IdentifiedLanguagesEncoder INSTANCE = new IdentifiedLanguagesEncoder();

    private static final FieldDescriptor fdIdentifiedLanguages;

    static {
        FieldDescriptor.Builder identifiedLanguagesBuilder = FieldDescriptor.builder("identifiedLanguages");
        AtProtobuf identifiedLanguagesTag = AtProtobuf.builder();
        identifiedLanguagesTag.tag(1);
        fdIdentifiedLanguages = identifiedLanguagesBuilder.withProperty(identifiedLanguagesTag.build()).build();
    }

    private IdentifiedLanguagesEncoder() {
    }

    @Override
    public final void encode(Object obj, Object objectEncoderContext) {
        android.support.v4.media.UncreatedTypeCast.check(obj);
        // A non-null context of any other type fails this cast with ClassCastException.
        ObjectEncoderContext context = (ObjectEncoderContext) objectEncoderContext;
        throw null;
    }
}
