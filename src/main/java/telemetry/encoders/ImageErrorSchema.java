/*
 * Singleton ObjectEncoder with the same four descriptors as ErrorEventSchema:
 * inferenceCommonLogEvent, imageInfo, errorCode and params at protobuf tags 1 to 4. The
 * descriptors and INSTANCE are built in one static block when the class loads. encode passes the
 * object to UncreatedTypeCast.check, casts the second argument and throws, so no output is
 * produced.
 */
package telemetry.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

/**
 * ObjectEncoder for the image error fields.
 */
final class ImageErrorSchema implements ObjectEncoder {

    private static final FieldDescriptor commonLogEvent;
    private static final FieldDescriptor imageInfo;
    private static final FieldDescriptor errorCode;
    private static final FieldDescriptor params;
    static final ImageErrorSchema INSTANCE;

    static {
        // INSTANCE is assigned before the descriptors; the order does not matter because the
        // private constructor uses none of them.
        INSTANCE = new ImageErrorSchema();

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

        // Each descriptor is a name plus an AtProtobuf annotation built from its tag; params takes
        // the last tag, 4.
        final FieldDescriptor.Builder paramsFieldDescriptorBuilder = FieldDescriptor.builder("params");
        final AtProtobuf paramsFieldTagBuilder = new AtProtobuf();
        paramsFieldTagBuilder.tag(4);
        params = paramsFieldDescriptorBuilder.withProperty(paramsFieldTagBuilder.build()).build();
    }

    private ImageErrorSchema() {
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        android.support.v4.media.UncreatedTypeCast.check(obj);
        // A second argument of another type fails here with ClassCastException before the throw is
        // reached.
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        // Encoding of this type is not supported and always fails.
        throw null;
    }
}
