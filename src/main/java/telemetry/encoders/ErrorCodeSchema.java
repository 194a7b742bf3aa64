/*
 * Singleton ObjectEncoder holding one descriptor, "errorCode" at protobuf tag 1, built when the
 * class loads. encode hands the object to UncreatedTypeCast.check, casts the second argument to
 * ObjectEncoderContext and then throws.
 */
package telemetry.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

/**
 * ObjectEncoder for the error code field.
 */
final class ErrorCodeSchema implements ObjectEncoder {

    /**
     * Tag 1 belongs to this schema only; ErrorEventSchema and ImageErrorSchema give a field of the
     * same name tag 3.
     */
    private static final FieldDescriptor errorCode;
    static final ErrorCodeSchema INSTANCE;

    static {
        INSTANCE = new ErrorCodeSchema();

        final FieldDescriptor.Builder errorCodeFieldDescriptorBuilder = FieldDescriptor.builder("errorCode");
        final AtProtobuf errorCodeFieldTagBuilder = new AtProtobuf();
        errorCodeFieldTagBuilder.tag(1);
        errorCode = errorCodeFieldDescriptorBuilder.withProperty(errorCodeFieldTagBuilder.build()).build();
    }

    private ErrorCodeSchema() {
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        android.support.v4.media.UncreatedTypeCast.check(obj);
        final ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        // Encoding of this type is not supported and always fails.
        throw null;
    }
}
