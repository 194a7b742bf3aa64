/*
 * Declares static descriptors for inferenceCommonLogEvent, detectorOptions and imageInfo with
 * protobuf tags 1, 2 and 3, and one shared encoder instance. The static block builds all three
 * once, during class initialization.
 */
package app.logging.encode;

import com.google.firebase.encoders.proto.AtProtobuf;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

/**
 * ObjectEncoder for image detection, with the same three fields as ImageInferenceEncoder but tagged in a
 * different order.
 */
final class ImageDetectionEncoder implements ObjectEncoder {
    static final ImageDetectionEncoder INSTANCE = new ImageDetectionEncoder();
    private static final FieldDescriptor inferenceCommonLogEvent;
    private static final FieldDescriptor detectorOptions;
    private static final FieldDescriptor imageInfo;

    static {
        inferenceCommonLogEvent = FieldDescriptor.builder("inferenceCommonLogEvent")
                .withProperty(
                        new AtProtobuf().tag(1)
                                .build()
                )
                .build();
        detectorOptions = FieldDescriptor.builder("detectorOptions")
                .withProperty(
                        new AtProtobuf().tag(2)
                                .build()
                )
                .build();
        // imageInfo is tag 3 here but tag 2 in ImageInferenceEncoder. Output from the two encoders
        // must be read with the schema of the encoder that wrote it.
        imageInfo = FieldDescriptor.builder("imageInfo")
                .withProperty(
                        new AtProtobuf().tag(3)
                                .build()
                )
                .build();
    }

    private ImageDetectionEncoder() {}

    /**
     * A context of any type other than ObjectEncoderContext makes the cast throw
     * ClassCastException.
     */
    @Override
    public final void encode(Object value, Object context) {
        android.support.v4.media.UncreatedTypeCast.check(value);
        final ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}
