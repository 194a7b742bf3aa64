/*
 * Builds six static FieldDescriptors for inference timing, each with its own AtProtobuf tag from 1
 * to 6, and one shared encoder through INSTANCE. The first three names and tags match
 * ImageInferenceEncoder, and the last three name millisecond durations. All six are set in the
 * static block when the class loads and stay fixed afterwards.
 */
package app.logging.encode;

import com.google.firebase.encoders.proto.AtProtobuf;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

/**
 * ObjectEncoder for inference timing, with six tagged fields. The last three are millisecond durations.
 */
final class InferenceTimingEncoder implements ObjectEncoder {
    static final InferenceTimingEncoder INSTANCE = new InferenceTimingEncoder();
    private static final FieldDescriptor inferenceCommonLogEvent;
    private static final FieldDescriptor imageInfo;
    private static final FieldDescriptor detectorOptions;
    private static final FieldDescriptor loadDurationMs;
    private static final FieldDescriptor sessionDurationMs;
    private static final FieldDescriptor sessionTotalInferenceDurationMs;

    static {
        // Tags 1 to 3 give the same names the same numbers as in ImageInferenceEncoder. Keeping
        // them aligned lets a reader of tags 1 to 3 find these fields at the same numbers in both
        // messages.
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
        detectorOptions = FieldDescriptor.builder("detectorOptions")
                .withProperty(
                        new AtProtobuf().tag(3)
                                .build()
                )
                .build();
        // The three duration fields continue the numbering at 4, 5 and 6, so none collides with
        // the shared fields 1 to 3.
        loadDurationMs = FieldDescriptor.builder("loadDurationMs")
                .withProperty(
                        new AtProtobuf().tag(4)
                                .build()
                )
                .build();
        sessionDurationMs = FieldDescriptor.builder("sessionDurationMs")
                .withProperty(
                        new AtProtobuf().tag(5)
                                .build()
                )
                .build();
        // With varint wire type 0, tag 6 gives key byte (6 << 3) | 0 = 48, which still fits in one
        // byte because tags up to 15 do.
        sessionTotalInferenceDurationMs = FieldDescriptor.builder("sessionTotalInferenceDurationMs")
                .withProperty(
                        new AtProtobuf().tag(6)
                                .build()
                )
                .build();
    }

    private InferenceTimingEncoder() {}

    /**
     * A context that is not an ObjectEncoderContext makes the cast throw ClassCastException.
     */
    @Override
    public final void encode(Object value, Object context) {
        android.support.v4.media.UncreatedTypeCast.check(value);
        final ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}
