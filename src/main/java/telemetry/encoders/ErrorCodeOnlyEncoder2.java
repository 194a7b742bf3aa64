/*
 * Offers one shared Firebase ObjectEncoder holding one FieldDescriptor, errorCode, which the
 * static block tags as protobuf field 1 via AtProtobuf at class load.
 */
package telemetry.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class ErrorCodeOnlyEncoder2 implements ObjectEncoder {
    /**
     * INSTANCE is built before errorCode is assigned, so construction must not read it.
     */
    static final ErrorCodeOnlyEncoder2 INSTANCE = new ErrorCodeOnlyEncoder2();
    private static final FieldDescriptor errorCode;

    private ErrorCodeOnlyEncoder2() {
    }

    @Override
    public final void encode(Object value, Object context) {
        android.support.v4.media.UncreatedTypeCast.check(value);
        // Contexts other than ObjectEncoderContext fail this cast with ClassCastException.
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        // Always fails with a NullPointerException.
        throw null;
    }

    static {
        // The descriptor's name and tag 1 are fixed here, and the static final field cannot be
        // reassigned.
        FieldDescriptor.Builder descriptorBuilder = FieldDescriptor.builder("errorCode");
        AtProtobuf fieldTagBuilder = new AtProtobuf();
        fieldTagBuilder.tag(1);
        errorCode = descriptorBuilder.withProperty(fieldTagBuilder.build()).build();
    }
}
