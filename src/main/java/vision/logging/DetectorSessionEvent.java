package vision.logging;

/**
 * Singleton encoder for a detector session record with six tagged fields, 1 to 6.
 */
final class DetectorSessionEvent implements EncoderCore.ObjectEncoder {
    private final static EncoderCore.FieldDescriptor inferenceCommonLogEventField;
    private final static EncoderCore.FieldDescriptor imageInfoField;
    private final static EncoderCore.FieldDescriptor detectorOptionsField;
    private final static EncoderCore.FieldDescriptor loadDurationMsField;
    private final static EncoderCore.FieldDescriptor sessionDurationMsField;
    private final static EncoderCore.FieldDescriptor sessionTotalInferenceDurationMsField;
    /**
     * INSTANCE is declared after the descriptor fields but before the static block; construction
     * does not touch the descriptors, so they can still be null at that moment.
     */
    final static DetectorSessionEvent INSTANCE = new DetectorSessionEvent();

    @Override
    public final void encode(Object value, Object context) {
        android.support.v4.media.OooO00o_2.OooO00o(value);
        // The parameter is reassigned to its cast form, so a context of the wrong type throws
        // ClassCastException here.
        context = (EncoderCore.ObjectEncoderContext)context;
        // Encoding is not implemented; always fails
        throw null;
    }

    static {
        // Tags 1 to 3 reuse the names and numbers of the shared detection prefix.
        EncoderCore.FieldDescriptor.FieldDescriptorBuilder inferenceCommonLogEventBuilder = EncoderCore.FieldDescriptor.of("inferenceCommonLogEvent");
        FieldOptionsBuilder inferenceCommonLogEventOptions = new FieldOptionsBuilder();
        inferenceCommonLogEventOptions.tag(1);
        inferenceCommonLogEventField = inferenceCommonLogEventBuilder.withProperty(inferenceCommonLogEventOptions.build()).build();
        EncoderCore.FieldDescriptor.FieldDescriptorBuilder imageInfoBuilder = EncoderCore.FieldDescriptor.of("imageInfo");
        FieldOptionsBuilder imageInfoOptions = new FieldOptionsBuilder();
        imageInfoOptions.tag(2);
        imageInfoField = imageInfoBuilder.withProperty(imageInfoOptions.build()).build();
        EncoderCore.FieldDescriptor.FieldDescriptorBuilder detectorOptionsBuilder = EncoderCore.FieldDescriptor.of("detectorOptions");
        FieldOptionsBuilder detectorOptionsOptions = new FieldOptionsBuilder();
        detectorOptionsOptions.tag(3);
        detectorOptionsField = detectorOptionsBuilder.withProperty(detectorOptionsOptions.build()).build();
        // The three duration fields take tags 4, 5 and 6; each tag is used only once in this
        // class.
        EncoderCore.FieldDescriptor.FieldDescriptorBuilder loadDurationMsBuilder = EncoderCore.FieldDescriptor.of("loadDurationMs");
        FieldOptionsBuilder loadDurationMsOptions = new FieldOptionsBuilder();
        loadDurationMsOptions.tag(4);
        loadDurationMsField = loadDurationMsBuilder.withProperty(loadDurationMsOptions.build()).build();
        EncoderCore.FieldDescriptor.FieldDescriptorBuilder sessionDurationMsBuilder = EncoderCore.FieldDescriptor.of("sessionDurationMs");
        FieldOptionsBuilder sessionDurationMsOptions = new FieldOptionsBuilder();
        sessionDurationMsOptions.tag(5);
        sessionDurationMsField = sessionDurationMsBuilder.withProperty(sessionDurationMsOptions.build()).build();
        EncoderCore.FieldDescriptor.FieldDescriptorBuilder sessionTotalInferenceDurationMsBuilder = EncoderCore.FieldDescriptor.of("sessionTotalInferenceDurationMs");
        FieldOptionsBuilder sessionTotalInferenceDurationMsOptions = new FieldOptionsBuilder();
        sessionTotalInferenceDurationMsOptions.tag(6);
        sessionTotalInferenceDurationMsField = sessionTotalInferenceDurationMsBuilder.withProperty(sessionTotalInferenceDurationMsOptions.build()).build();
    }

    private DetectorSessionEvent() {
        super();
    }
}
