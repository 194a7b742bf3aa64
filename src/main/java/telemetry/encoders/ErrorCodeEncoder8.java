/*
 * Defines one shared ObjectEncoder whose static setup builds a single field descriptor, named
 * errorCode, with protobuf tag 1. The private constructor makes INSTANCE the only instance.
 */
package telemetry.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class ErrorCodeEncoder8 implements ObjectEncoder {
    /**
     * INSTANCE is built before the static block assigns errorCodeDescriptor, so the constructor
     * must not read that field.
     */
    static final ErrorCodeEncoder8 INSTANCE = new ErrorCodeEncoder8();

    private static final FieldDescriptor errorCodeDescriptor;

    static {
        FieldDescriptor.Builder errorCodeBuilder = FieldDescriptor.builder("errorCode");
        AtProtobuf errorCodeTag = new AtProtobuf();
        errorCodeTag.tag(1);
        errorCodeDescriptor = errorCodeBuilder.withProperty(errorCodeTag.build()).build();
    }

    private ErrorCodeEncoder8() {}

    @Override
    public final void encode(Object obj, Object objCtx) {
        android.support.v4.media.UncreatedTypeCast.check(obj);
        ObjectEncoderContext ctx = (ObjectEncoderContext) objCtx;
        throw null;
    }
}
