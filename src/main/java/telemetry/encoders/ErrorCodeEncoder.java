/*
 * Holds one shared ObjectEncoder and the descriptor for a single field named errorCode, which the
 * static block tags as protobuf field number 1 so that a proto encoder writes the field under that
 * number.
 */
package telemetry.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class ErrorCodeEncoder implements ObjectEncoder {
    /**
     * INSTANCE is built before the static block runs, because static initializers run in textual
     * order; this is fine only while the constructor reads no descriptor.
     */
    static final ErrorCodeEncoder INSTANCE = new ErrorCodeEncoder();
    private static final FieldDescriptor errorCodeDescriptor;

    private ErrorCodeEncoder() {
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        android.support.v4.media.UncreatedTypeCast.check(obj);
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        throw null;
    }

    static {
        FieldDescriptor.Builder of = FieldDescriptor.builder("errorCode");
        AtProtobuf fieldTagBuilder = new AtProtobuf();
        fieldTagBuilder.tag(1);
        errorCodeDescriptor = of.withProperty(fieldTagBuilder.build()).build();
    }
}
