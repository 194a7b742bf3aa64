/*
 * Singleton Firebase ObjectEncoder with one protobuf field descriptor, format, tagged 1.
 */
package app.logging.encode;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class FormatEncoder implements ObjectEncoder {
    private static final FieldDescriptor FORMAT;
    /**
     * INSTANCE is built before the static block sets FORMAT; the empty constructor does not read
     * the descriptor.
     */
    static final FormatEncoder INSTANCE = new FormatEncoder();

    static {
        FieldDescriptor.Builder builder = FieldDescriptor.builder("format");
        AtProtobuf builder2 = new AtProtobuf();
        builder2.tag(1);
        FORMAT = builder.withProperty(builder2.build()).build();
    }

    private FormatEncoder() {
    }

    @Override

    public final void encode(Object obj, Object obj2) {
        android.support.v4.media.UncreatedTypeCast.check(obj);
        // Any second argument that is not an ObjectEncoderContext fails this cast with
        // ClassCastException.
        ObjectEncoderContext encodingContext = (ObjectEncoderContext) obj2;
        throw null;
    }
}
