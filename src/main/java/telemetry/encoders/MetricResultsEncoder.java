package telemetry.encoders;

/**
 * Encoder for numSamples (tag 1), errorCode (tag 2) and metricResults (tag 3). The descriptors are
 * created once, when the class loads.
 */
final class MetricResultsEncoder implements EncoderCore.ObjectEncoder {
    static final MetricResultsEncoder INSTANCE = new MetricResultsEncoder();

    private static final EncoderCore.FieldDescriptor numSamplesField;
    private static final EncoderCore.FieldDescriptor errorCodeField;
    private static final EncoderCore.FieldDescriptor metricResultsField;

    static {
        // Tags are assigned 1 to 3 in declaration order and must stay unique within this encoder.
        EncoderCore.FieldDescriptor.Builder numSamplesBuilder = EncoderCore.FieldDescriptor.builder("numSamples");
        FieldTagBuilder numSamplesTag = new FieldTagBuilder();
        numSamplesTag.tag(1);
        numSamplesField = numSamplesBuilder.tag(numSamplesTag.build()).build();
        EncoderCore.FieldDescriptor.Builder errorCodeBuilder = EncoderCore.FieldDescriptor.builder("errorCode");
        FieldTagBuilder errorCodeTag = new FieldTagBuilder();
        errorCodeTag.tag(2);
        errorCodeField = errorCodeBuilder.tag(errorCodeTag.build()).build();
        EncoderCore.FieldDescriptor.Builder metricResultsBuilder = EncoderCore.FieldDescriptor.builder("metricResults");
        FieldTagBuilder metricResultsTag = new FieldTagBuilder();
        metricResultsTag.tag(3);
        metricResultsField = metricResultsBuilder.tag(metricResultsTag.build()).build();
    }

    private MetricResultsEncoder() {}

    @Override
    public final void encode(Object object, Object context) {
        // The object is passed to this helper, and the context cast throws ClassCastException for
        // any type other than ObjectEncoderContext.
        android.support.v4.media.OooO00o_2.OooO00o(object);
        EncoderCore.ObjectEncoderContext encoderCoreObjectEncoderContext =
                (EncoderCore.ObjectEncoderContext) context;
        // The encoding body is not present; this always fails with a NullPointerException.
        throw null;
    }
}
