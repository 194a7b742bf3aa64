/*
 * Singleton encoder with one protobuf field descriptor, errorCode, tagged 1 and built once in the
 * static block when the class initializes.
 */
package telemetry.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;
import android.support.v4.media.UncreatedTypeCast;

final class ErrorCodeLogEvent implements ObjectEncoder {
    static final ErrorCodeLogEvent INSTANCE = new ErrorCodeLogEvent();
    private static final FieldDescriptor errorCode;

    static {
        FieldDescriptor.Builder builder = FieldDescriptor.builder("errorCode");
        AtProtobuf tagBuilder = new AtProtobuf();
        tagBuilder.tag(1);
        // Tag 1 identifies this field on the wire, so changing it breaks decoding of data already
        // written with it.
        errorCode = builder.withProperty(tagBuilder.build()).build();
    }

    private ErrorCodeLogEvent() {
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        // The value is passed to UncreatedTypeCast.check before the context is cast, so that call
        // runs first.
        UncreatedTypeCast.check(obj);
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        // Encoding always fails here.
        throw null;
    }
}
