/*
 * Shared encoder for a message with one field, identifiedLanguages at tag 1; the descriptor is
 * built once in the static block, and encode runs a type check on the value before casting the
 * context.
 */
package app.logging.encode;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class IdentifiedLanguagesEncoder implements ObjectEncoder {
    static final IdentifiedLanguagesEncoder INSTANCE;
    private static final FieldDescriptor identifiedLanguagesDescriptor;
    
    static {
        // Created before the descriptor is assigned, which is fine since the private constructor
        // uses no fields.
        INSTANCE = new IdentifiedLanguagesEncoder();
        identifiedLanguagesDescriptor = FieldDescriptor.builder("identifiedLanguages").withProperty(new AtProtobuf().tag(1).build()).build();
    }
    
    private IdentifiedLanguagesEncoder() {
    }
    
    @Override
    public final void encode(final Object o, final Object o2) {
        android.support.v4.media.UncreatedTypeCast.check(o);
        final ObjectEncoderContext encodingContext = (ObjectEncoderContext)o2;
        // No fields are written; encoding always throws.
        throw null;
    }
}
