/*
 * Declares a one-field protobuf layout, errorCode as field 1, built once at class load. One shared
 * INSTANCE comes with it.
 */
package app.logging.encode;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;
import android.support.v4.media.UncreatedTypeCast;

final class ErrorCodeEncoder2 implements ObjectEncoder {

    static final ErrorCodeEncoder2 INSTANCE = new ErrorCodeEncoder2();
    private static final FieldDescriptor errorCodeKey;

    private ErrorCodeEncoder2() {
    }

    static {
        // AtProtobuf tag 1 is the protobuf field number written for errorCode.
        FieldDescriptor.Builder builder1 = FieldDescriptor.builder("errorCode");
        AtProtobuf builder2 = new AtProtobuf();
        builder2.tag(1);
        errorCodeKey = builder1.withProperty(builder2.build()).build();
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        UncreatedTypeCast.check(obj);
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        throw null;
    }
}
