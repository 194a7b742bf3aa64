package vision.logging;

/**
 * Singleton encoder for stream detector settings with three tagged fields, 1 to 3.
 */
final class StreamDetectorConfig implements EncoderCore.ObjectEncoder {
    private final static EncoderCore.FieldDescriptor detectorModeField;
    private final static EncoderCore.FieldDescriptor streamModeSmoothingRatioField;
    private final static EncoderCore.FieldDescriptor rawSizeMaskEnabledField;
    final static StreamDetectorConfig INSTANCE = new StreamDetectorConfig();

    @Override
    public final void encode(Object value, Object context) {
        android.support.v4.media.OooO00o_2.OooO00o(value);
        // The context is cast before anything else happens with it.
        context = (EncoderCore.ObjectEncoderContext)context;
        // Encoding is not implemented; always fails
        throw null;
    }

    static {
        EncoderCore.FieldDescriptor.FieldDescriptorBuilder detectorModeBuilder = EncoderCore.FieldDescriptor.of("detectorMode");
        FieldOptionsBuilder detectorModeOptions = new FieldOptionsBuilder();
        detectorModeOptions.tag(1);
        detectorModeField = detectorModeBuilder.withProperty(detectorModeOptions.build()).build();
        // The smoothing ratio takes tag 2; tags are unique inside this class.
        EncoderCore.FieldDescriptor.FieldDescriptorBuilder streamModeSmoothingRatioBuilder = EncoderCore.FieldDescriptor.of("streamModeSmoothingRatio");
        FieldOptionsBuilder streamModeSmoothingRatioOptions = new FieldOptionsBuilder();
        streamModeSmoothingRatioOptions.tag(2);
        streamModeSmoothingRatioField = streamModeSmoothingRatioBuilder.withProperty(streamModeSmoothingRatioOptions.build()).build();
        // rawSizeMaskEnabled holds the last tag, 3.
        EncoderCore.FieldDescriptor.FieldDescriptorBuilder rawSizeMaskEnabledBuilder = EncoderCore.FieldDescriptor.of("rawSizeMaskEnabled");
        FieldOptionsBuilder rawSizeMaskEnabledOptions = new FieldOptionsBuilder();
        rawSizeMaskEnabledOptions.tag(3);
        rawSizeMaskEnabledField = rawSizeMaskEnabledBuilder.withProperty(rawSizeMaskEnabledOptions.build()).build();
    }

    private StreamDetectorConfig() {
        super();
    }
}
