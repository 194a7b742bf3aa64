/*
 * Keeps a shared ObjectEncoder instance and builds one descriptor, named format and tagged as
 * protobuf field 1, in the static block when the class first loads.
 */
package telemetry.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class FormatEncoder implements ObjectEncoder {
    static final FormatEncoder INSTANCE = new FormatEncoder();
    private static final FieldDescriptor formatDescriptor;

    private FormatEncoder() {
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        android.support.v4.media.UncreatedTypeCast.check(obj);
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        throw null;
    }

    static {
        FieldDescriptor.Builder of = FieldDescriptor.builder("format");
        // AtProtobuf works as a builder: tag sets the field number, and build produces the
        // annotation that withProperty attaches to the descriptor.
        AtProtobuf fieldTagBuilder = new AtProtobuf();
        fieldTagBuilder.tag(1);
        formatDescriptor = of.withProperty(fieldTagBuilder.build()).build();
    }
}
