/*
 * Holds the one-field protobuf layout, optionsType at number 1, for a singleton ObjectEncoder; the
 * descriptor is built in the static block after INSTANCE exists.
 */
package vision.logging;

import com.google.firebase.encoders.proto.AtProtobuf;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

final class OptionsTypeEncoder implements ObjectEncoder {
    static final OptionsTypeEncoder INSTANCE = new OptionsTypeEncoder();

    private static final FieldDescriptor fdOptionsType;

    static {
        FieldDescriptor.Builder optionsTypeBuilder = FieldDescriptor.builder("optionsType");
        AtProtobuf optionsTypeTag = AtProtobuf.builder();
        // With a single field, 1 is the only tag in use; any added field needs a different number.
        optionsTypeTag.tag(1);
        fdOptionsType = optionsTypeBuilder.withProperty(optionsTypeTag.build()).build();
    }

    private OptionsTypeEncoder() {
    }

    @Override
    public final void encode(Object obj, Object objectEncoderContext) {
        android.support.v4.media.UncreatedTypeCast.check(obj);
        ObjectEncoderContext context = (ObjectEncoderContext) objectEncoderContext;
        throw null;
    }
}
