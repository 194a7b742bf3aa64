package telemetry.encoders;

import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

/**
 * Encoder for the detector session log fields.
 */
final class DetectorSessionLogSchema implements ObjectEncoder {

    /**
     * Six fields tagged 1 to 6. The field is named commonLogEvent, but its descriptor name is
     * "inferenceCommonLogEvent", and only the string is passed to the builder.
     */
    private static final FieldDescriptor commonLogEvent;
    private static final FieldDescriptor imageInfo;
    private static final FieldDescriptor detectorOptions;
    private static final FieldDescriptor loadDurationMs;
    private static final FieldDescriptor sessionDurationMs;
    private static final FieldDescriptor sessionTotalInferenceDurationMs;
    static final DetectorSessionLogSchema INSTANCE;

    static {
        // Created first, while every descriptor below is still null.
        INSTANCE = new DetectorSessionLogSchema();

        // Tag 1 carries the same descriptor name as tag 1 in the other event schemas of this
        // package. Keep both the name and the tag in step with them.
        final FieldDescriptor.Builder commonLogEventFieldDescriptorBuilder = FieldDescriptor.builder("inferenceCommonLogEvent");
        final FieldTagBuilder commonLogEventFieldTagBuilder = new FieldTagBuilder();
        commonLogEventFieldTagBuilder.tag(1);
        commonLogEvent = commonLogEventFieldDescriptorBuilder.withProperty(commonLogEventFieldTagBuilder.build()).build();

        final FieldDescriptor.Builder imageInfoFieldDescriptorBuilder = FieldDescriptor.builder("imageInfo");
        final FieldTagBuilder imageInfoFieldTagBuilder = new FieldTagBuilder();
        imageInfoFieldTagBuilder.tag(2);
        imageInfo = imageInfoFieldDescriptorBuilder.withProperty(imageInfoFieldTagBuilder.build()).build();

        final FieldDescriptor.Builder detectorOptionsFieldDescriptorBuilder = FieldDescriptor.builder("detectorOptions");
        final FieldTagBuilder detectorOptionsFieldTagBuilder = new FieldTagBuilder();
        detectorOptionsFieldTagBuilder.tag(3);
        detectorOptions = detectorOptionsFieldDescriptorBuilder.withProperty(detectorOptionsFieldTagBuilder.build()).build();

        final FieldDescriptor.Builder loadDurationMsFieldDescriptorBuilder = FieldDescriptor.builder("loadDurationMs");
        final FieldTagBuilder loadDurationMsFieldTagBuilder = new FieldTagBuilder();
        loadDurationMsFieldTagBuilder.tag(4);
        loadDurationMs = loadDurationMsFieldDescriptorBuilder.withProperty(loadDurationMsFieldTagBuilder.build()).build();

        final FieldDescriptor.Builder sessionDurationMsFieldDescriptorBuilder = FieldDescriptor.builder("sessionDurationMs");
        final FieldTagBuilder sessionDurationMsFieldTagBuilder = new FieldTagBuilder();
        sessionDurationMsFieldTagBuilder.tag(5);
        sessionDurationMs = sessionDurationMsFieldDescriptorBuilder.withProperty(sessionDurationMsFieldTagBuilder.build()).build();

        // Tag 6 is the highest here. Adding a field means using 7, not reusing a tag.
        final FieldDescriptor.Builder sessionTotalInferenceDurationMsFieldDescriptorBuilder = FieldDescriptor.builder("sessionTotalInferenceDurationMs");
        final FieldTagBuilder sessionTotalInferenceDurationMsFieldTagBuilder = new FieldTagBuilder();
        sessionTotalInferenceDurationMsFieldTagBuilder.tag(6);
        sessionTotalInferenceDurationMs = sessionTotalInferenceDurationMsFieldDescriptorBuilder.withProperty(sessionTotalInferenceDurationMsFieldTagBuilder.build()).build();
    }

    private DetectorSessionLogSchema() {
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        // Runs on obj before the unconditional throw below.
        android.support.v4.media.OooO00o_2.OooO00o(obj);
        final ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        // Encoding of this type is not supported and always fails.
        throw null;
    }
}
