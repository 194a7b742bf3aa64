/*
 * Declares static descriptors for inferenceCommonLogEvent, imageInfo and detectorOptions with
 * protobuf tags 1, 2 and 3, and one shared encoder instance. These tags match the first three in
 * InferenceTimingEncoder.
 */
package app.logging.encode;

import com.google.firebase.encoders.proto.AtProtobuf;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

/**
 * ObjectEncoder for an image inference event. Its common log event, image info and detector options take
 * tags 1, 2 and 3.
 */
final class ImageInferenceEncoder implements ObjectEncoder {
    static final ImageInferenceEncoder INSTANCE = new ImageInferenceEncoder();
    private static final FieldDescriptor inferenceCommonLogEvent;
    private static final FieldDescriptor imageInfo;
    private static final FieldDescriptor detectorOptions;

    static {
        inferenceCommonLogEvent = FieldDescriptor.builder("inferenceCommonLogEvent")
                .withProperty(
                        new AtProtobuf().tag(1)
                                .build()
                )
                .build();
        imageInfo = FieldDescriptor.builder("imageInfo")
                .withProperty(
                        new AtProtobuf().tag(2)
                                .build()
                )
                .build();
        // detectorOptions is tag 3 here but tag 2 in ImageDetectionEncoder. Swapping these tags
        // would make existing data decode into the wrong field.
        detectorOptions = FieldDescriptor.builder("detectorOptions")
                .withProperty(
                        new AtProtobuf().tag(3)
                                .build()
                )
                .build();
    }

    private ImageInferenceEncoder() {}

    /**
     * The cast requires context to be an ObjectEncoderContext, and any other type throws
     * ClassCastException.
     */
    @Override
    public final void encode(Object value, Object context) {
        android.support.v4.media.UncreatedTypeCast.check(value);
        final ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}
