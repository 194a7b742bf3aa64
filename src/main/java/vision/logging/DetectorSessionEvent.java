/*
 * Defines the protobuf layout of a detector session record for a Firebase ObjectEncoder: the
 * inference event, image info and detector options at tags 1 to 3, then three millisecond
 * durations (load, whole session, summed inference) at tags 4 to 6. All six descriptors are built
 * once in the static initializer, and the encoder is used through the single INSTANCE.
 */
package vision.logging;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class DetectorSessionEvent implements ObjectEncoder {
    private final static FieldDescriptor inferenceCommonLogEventField;
    private final static FieldDescriptor imageInfoField;
    private final static FieldDescriptor detectorOptionsField;
    private final static FieldDescriptor loadDurationMsField;
    private final static FieldDescriptor sessionDurationMsField;
    private final static FieldDescriptor sessionTotalInferenceDurationMsField;
    /**
     * Assigned before the static block fills the descriptors, so the private constructor runs
     * while they are null and must not use them.
     */
    final static DetectorSessionEvent INSTANCE = new DetectorSessionEvent();

    @Override
    public final void encode(Object value, Object context) {
        android.support.v4.media.UncreatedTypeCast.check(value);
        // The cast is checked even though its result goes back into an Object parameter, so a
        // context of another type fails with ClassCastException.
        context = (ObjectEncoderContext)context;
        // Encoding is not implemented; always fails
        throw null;
    }

    static {
        // Tags 1 to 3 give these three names the same numbers as ImageDetectionEvent and
        // ObjectDetectionEvent do. Tags here must stay unique and fixed, because the protobuf wire
        // format identifies fields by tag.
        FieldDescriptor.Builder inferenceCommonLogEventBuilder = FieldDescriptor.builder("inferenceCommonLogEvent");
        AtProtobuf inferenceCommonLogEventOptions = AtProtobuf.builder();
        inferenceCommonLogEventOptions.tag(1);
        inferenceCommonLogEventField = inferenceCommonLogEventBuilder.withProperty(inferenceCommonLogEventOptions.build()).build();
        FieldDescriptor.Builder imageInfoBuilder = FieldDescriptor.builder("imageInfo");
        AtProtobuf imageInfoOptions = AtProtobuf.builder();
        imageInfoOptions.tag(2);
        imageInfoField = imageInfoBuilder.withProperty(imageInfoOptions.build()).build();
        FieldDescriptor.Builder detectorOptionsBuilder = FieldDescriptor.builder("detectorOptions");
        AtProtobuf detectorOptionsOptions = AtProtobuf.builder();
        detectorOptionsOptions.tag(3);
        detectorOptionsField = detectorOptionsBuilder.withProperty(detectorOptionsOptions.build()).build();
        FieldDescriptor.Builder loadDurationMsBuilder = FieldDescriptor.builder("loadDurationMs");
        AtProtobuf loadDurationMsOptions = AtProtobuf.builder();
        loadDurationMsOptions.tag(4);
        loadDurationMsField = loadDurationMsBuilder.withProperty(loadDurationMsOptions.build()).build();
        FieldDescriptor.Builder sessionDurationMsBuilder = FieldDescriptor.builder("sessionDurationMs");
        AtProtobuf sessionDurationMsOptions = AtProtobuf.builder();
        sessionDurationMsOptions.tag(5);
        sessionDurationMsField = sessionDurationMsBuilder.withProperty(sessionDurationMsOptions.build()).build();
        FieldDescriptor.Builder sessionTotalInferenceDurationMsBuilder = FieldDescriptor.builder("sessionTotalInferenceDurationMs");
        AtProtobuf sessionTotalInferenceDurationMsOptions = AtProtobuf.builder();
        sessionTotalInferenceDurationMsOptions.tag(6);
        sessionTotalInferenceDurationMsField = sessionTotalInferenceDurationMsBuilder.withProperty(sessionTotalInferenceDurationMsOptions.build()).build();
    }

    private DetectorSessionEvent() {
        super();
    }
}
