/*
 * Keeps one shared Firebase ObjectEncoder with a single FieldDescriptor, errorCode, which is given
 * protobuf tag 1 through AtProtobuf when the class loads.
 */
package telemetry.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class ErrorCodeEncoder6 implements ObjectEncoder {
    /**
     * INSTANCE is created before the static block assigns errorCode, which is still null during
     * construction.
     */
    static final ErrorCodeEncoder6 INSTANCE = new ErrorCodeEncoder6();
    private static final FieldDescriptor errorCode;

    private ErrorCodeEncoder6() {
    }

    @Override
    public final void encode(Object value, Object context) {
        android.support.v4.media.UncreatedTypeCast.check(value);
        // Any other context type raises ClassCastException here.
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        // Always fails with a NullPointerException.
        throw null;
    }

    static {
        FieldDescriptor.Builder descriptorBuilder = FieldDescriptor.builder("errorCode");
        AtProtobuf fieldTagBuilder = new AtProtobuf();
        // Tag 1 with the varint wire type yields key byte (1 << 3) | 0 = 8.
        fieldTagBuilder.tag(1);
        errorCode = descriptorBuilder.withProperty(fieldTagBuilder.build()).build();
    }
}
