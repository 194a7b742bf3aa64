/*
 * Declares a one-field schema for the Firebase encoders library: an errorCode field written under
 * protobuf tag 1. The descriptor is built once in the static block and shared through the single
 * instance, whose encode takes the value and an ObjectEncoderContext.
 */
package vision.logging;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class ErrorCodeSchema2 implements ObjectEncoder {
    static final ErrorCodeSchema2 INSTANCE = new ErrorCodeSchema2();
    private static final FieldDescriptor errorCodeField;

    static {
        FieldDescriptor.Builder errorCodeBuilder = FieldDescriptor.builder("errorCode");
        AtProtobuf errorCodeOptions = AtProtobuf.builder();
        errorCodeOptions.tag(1);
        errorCodeField = errorCodeBuilder.withProperty(errorCodeOptions.build()).build();
    }

    private ErrorCodeSchema2() {
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        android.support.v4.media.UncreatedTypeCast.check(obj);
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
         throw null ;
    }
}
