package vision.logging;

/**
 * Singleton encoder for detector configuration with five tagged fields, 1 to 5.
 */
final class DetectorConfigEvent implements EncoderCore.ObjectEncoder {
    private final static EncoderCore.FieldDescriptor detectorModeField;
    private final static EncoderCore.FieldDescriptor personDetectionModeField;
    private final static EncoderCore.FieldDescriptor landmarkDetectionModeField;
    private final static EncoderCore.FieldDescriptor preferredHardwareConfigsField;
    private final static EncoderCore.FieldDescriptor runConfigField;
    /**
     * Shared instance created during class initialization; the private constructor blocks other
     * copies.
     */
    final static DetectorConfigEvent INSTANCE = new DetectorConfigEvent();

    @Override
    public final void encode(Object value, Object context) {
        android.support.v4.media.OooO00o_2.OooO00o(value);
        // The cast fails if the context has the wrong type.
        context = (EncoderCore.ObjectEncoderContext)context;
        // Encoding is not implemented; always fails
        throw null;
    }

    static {
        // detectorMode takes tag 1 here and in StreamDetectorConfig; the two classes number their
        // fields separately.
        EncoderCore.FieldDescriptor.FieldDescriptorBuilder detectorModeBuilder = EncoderCore.FieldDescriptor.of("detectorMode");
        FieldOptionsBuilder detectorModeOptions = new FieldOptionsBuilder();
        detectorModeOptions.tag(1);
        detectorModeField = detectorModeBuilder.withProperty(detectorModeOptions.build()).build();
        EncoderCore.FieldDescriptor.FieldDescriptorBuilder personDetectionModeBuilder = EncoderCore.FieldDescriptor.of("personDetectionMode");
        FieldOptionsBuilder personDetectionModeOptions = new FieldOptionsBuilder();
        personDetectionModeOptions.tag(2);
        personDetectionModeField = personDetectionModeBuilder.withProperty(personDetectionModeOptions.build()).build();
        EncoderCore.FieldDescriptor.FieldDescriptorBuilder landmarkDetectionModeBuilder = EncoderCore.FieldDescriptor.of("landmarkDetectionMode");
        FieldOptionsBuilder landmarkDetectionModeOptions = new FieldOptionsBuilder();
        landmarkDetectionModeOptions.tag(3);
        landmarkDetectionModeField = landmarkDetectionModeBuilder.withProperty(landmarkDetectionModeOptions.build()).build();
        // preferredHardwareConfigs is tag 4, between the mode fields and runConfig at tag 5.
        EncoderCore.FieldDescriptor.FieldDescriptorBuilder preferredHardwareConfigsBuilder = EncoderCore.FieldDescriptor.of("preferredHardwareConfigs");
        FieldOptionsBuilder preferredHardwareConfigsOptions = new FieldOptionsBuilder();
        preferredHardwareConfigsOptions.tag(4);
        preferredHardwareConfigsField = preferredHardwareConfigsBuilder.withProperty(preferredHardwareConfigsOptions.build()).build();
        EncoderCore.FieldDescriptor.FieldDescriptorBuilder runConfigBuilder = EncoderCore.FieldDescriptor.of("runConfig");
        FieldOptionsBuilder runConfigOptions = new FieldOptionsBuilder();
        runConfigOptions.tag(5);
        runConfigField = runConfigBuilder.withProperty(runConfigOptions.build()).build();
    }

    private DetectorConfigEvent() {
        super();
    }
}
