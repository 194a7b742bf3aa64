/*
 * Defines a singleton ObjectEncoder whose one FieldDescriptor maps "errorCode" to protobuf tag 1.
 * The descriptor is built in the static block when the class initializes.
 */
package vision.logging;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class ErrorCodeEncoder2 implements ObjectEncoder {
    /**
     * The private constructor keeps this the only instance, so callers use it instead of
     * constructing their own.
     */
    static final ErrorCodeEncoder2 INSTANCE = new ErrorCodeEncoder2();
private static final FieldDescriptor errorCodeDescriptor;

static {
FieldDescriptor.Builder fieldBuilder = FieldDescriptor.builder("errorCode");
AtProtobuf fieldOptions = AtProtobuf.builder();
fieldOptions.tag(1);
errorCodeDescriptor = fieldBuilder.withProperty(fieldOptions.build()).build();
}

    private ErrorCodeEncoder2() {

    }

    @Override // ObjectEncoder
    public final void encode(Object obj, Object obj2) {
        android.support.v4.media.UncreatedTypeCast.check(obj);
        // The second argument is cast to ObjectEncoderContext, and any other type throws
        // ClassCastException here.
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        throw null;
    }
}
