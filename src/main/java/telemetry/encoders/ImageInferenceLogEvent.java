package telemetry.encoders;

import android.support.v4.media.EncodedValueCheck;
import telemetry.encoders.EncoderCore.FieldDescriptor;
import telemetry.encoders.EncoderCore.FieldDescriptor.FieldDescriptorBuilder;
import telemetry.encoders.EncoderCore.ObjectEncoder;
import telemetry.encoders.EncoderCore.ObjectEncoderContext;

/**
 * Singleton encoder holding only the common inference part and the image info.
 */
final class ImageInferenceLogEvent implements ObjectEncoder {
    static final ImageInferenceLogEvent INSTANCE = new ImageInferenceLogEvent();
    private static final FieldDescriptor inferenceCommonLogEvent;
    private static final FieldDescriptor imageInfo;

    static {
        // imageInfo is tag 2 here but tag 3 in the document scan and params events, so tags cannot
        // be copied between these classes.
        FieldDescriptorBuilder builder = FieldDescriptor.builder("inferenceCommonLogEvent");
        ProtobufTagBuilder tagBuilder = new ProtobufTagBuilder();
        tagBuilder.tag(1);
        inferenceCommonLogEvent = builder.withProperty(tagBuilder.build()).build();
        builder = FieldDescriptor.builder("imageInfo");
        tagBuilder = new ProtobufTagBuilder();
        tagBuilder.tag(2);
        imageInfo = builder.withProperty(tagBuilder.build()).build();
    }

    private ImageInferenceLogEvent() {
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        EncodedValueCheck.check(obj);
        // A context of any other type throws ClassCastException here.
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        // Encoding always fails here.
        throw null;
    }
}
