/*
 * Defines one shared ObjectEncoder that holds a single field descriptor, named errorCode, with
 * protobuf tag 1. Outside code can reach it only through INSTANCE.
 */
package telemetry.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class ErrorEncoder implements ObjectEncoder {
    /**
     * Static fields initialize in textual order, so this object exists while errorCodeDescriptor
     * is still null.
     */
    static final ErrorEncoder INSTANCE = new ErrorEncoder();

    private static final FieldDescriptor errorCodeDescriptor;

    static {
        FieldDescriptor.Builder errorCodeBuilder = FieldDescriptor.builder("errorCode");
        AtProtobuf errorCodeTag = new AtProtobuf();
        errorCodeTag.tag(1);
        errorCodeDescriptor = errorCodeBuilder.withProperty(errorCodeTag.build()).build();
    }

    private ErrorEncoder() {}

    @Override
    public final void encode(Object obj, Object objCtx) {
        android.support.v4.media.UncreatedTypeCast.check(obj);
        ObjectEncoderContext ctx = (ObjectEncoderContext) objCtx;
        throw null;
    }
}
