/*
 * Singleton ObjectEncoder for an error event with four protobuf fields, tagged 1 to 4:
 * inferenceCommonLogEvent, imageInfo, errorCode and params. The descriptors and INSTANCE are set
 * in a static block at class load. encode calls UncreatedTypeCast.check on the object, casts the
 * context and throws, so none of the fields is written.
 */
package telemetry.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

/**
 * ObjectEncoder for the error event fields.
 */
final class ErrorEventSchema implements ObjectEncoder {

    /**
     * Holds the wire name "inferenceCommonLogEvent", not the Java field name.
     */
    private static final FieldDescriptor commonLogEvent;
    private static final FieldDescriptor imageInfo;
    /**
     * Tagged 3 here, whereas ErrorCodeSchema tags its "errorCode" field 1; each schema numbers its
     * fields on its own.
     */
    private static final FieldDescriptor errorCode;
    private static final FieldDescriptor params;
    static final ErrorEventSchema INSTANCE;

    static {
        INSTANCE = new ErrorEventSchema();

        final FieldDescriptor.Builder commonLogEventFieldDescriptorBuilder = FieldDescriptor.builder("inferenceCommonLogEvent");
        final AtProtobuf commonLogEventFieldTagBuilder = new AtProtobuf();
        commonLogEventFieldTagBuilder.tag(1);
        commonLogEvent = commonLogEventFieldDescriptorBuilder.withProperty(commonLogEventFieldTagBuilder.build()).build();

        final FieldDescriptor.Builder imageInfoFieldDescriptorBuilder = FieldDescriptor.builder("imageInfo");
        final AtProtobuf imageInfoFieldTagBuilder = new AtProtobuf();
        imageInfoFieldTagBuilder.tag(2);
        imageInfo = imageInfoFieldDescriptorBuilder.withProperty(imageInfoFieldTagBuilder.build()).build();

        final FieldDescriptor.Builder errorCodeFieldDescriptorBuilder = FieldDescriptor.builder("errorCode");
        final AtProtobuf errorCodeFieldTagBuilder = new AtProtobuf();
        errorCodeFieldTagBuilder.tag(3);
        errorCode = errorCodeFieldDescriptorBuilder.withProperty(errorCodeFieldTagBuilder.build()).build();

        final FieldDescriptor.Builder paramsFieldDescriptorBuilder = FieldDescriptor.builder("params");
        final AtProtobuf paramsFieldTagBuilder = new AtProtobuf();
        paramsFieldTagBuilder.tag(4);
        params = paramsFieldDescriptorBuilder.withProperty(paramsFieldTagBuilder.build()).build();
    }

    private ErrorEventSchema() {
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        android.support.v4.media.UncreatedTypeCast.check(obj);
        // Throwing null raises NullPointerException, which reaches the caller in place of any
        // IOException.
        final ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        // Encoding of this type is not supported and always fails.
        throw null;
    }
}
