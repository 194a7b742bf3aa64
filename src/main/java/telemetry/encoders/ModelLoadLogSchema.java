package telemetry.encoders;

import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

/**
 * Encoder for the model load log fields.
 */
final class ModelLoadLogSchema implements ObjectEncoder {

    /**
     * Five fields tagged 1 to 5. Tag 1 uses the shared "inferenceCommonLogEvent" name.
     */
    private static final FieldDescriptor commonLogEvent;
    private static final FieldDescriptor options;
    private static final FieldDescriptor inputsFormats;
    private static final FieldDescriptor outputFormats;
    private static final FieldDescriptor modelInitializationMs;
    static final ModelLoadLogSchema INSTANCE;

    static {
        // Created while the descriptors are still unset.
        INSTANCE = new ModelLoadLogSchema();

        final FieldDescriptor.Builder commonLogEventFieldDescriptorBuilder = FieldDescriptor.builder("inferenceCommonLogEvent");
        final FieldTagBuilder commonLogEventFieldTagBuilder = new FieldTagBuilder();
        commonLogEventFieldTagBuilder.tag(1);
        commonLogEvent = commonLogEventFieldDescriptorBuilder.withProperty(commonLogEventFieldTagBuilder.build()).build();

        final FieldDescriptor.Builder optionsFieldDescriptorBuilder = FieldDescriptor.builder("options");
        final FieldTagBuilder optionsFieldTagBuilder = new FieldTagBuilder();
        optionsFieldTagBuilder.tag(2);
        options = optionsFieldDescriptorBuilder.withProperty(optionsFieldTagBuilder.build()).build();

        // The descriptor name reads "inputsFormats", and that exact string is what gets
        // registered.
        final FieldDescriptor.Builder inputsFormatsFieldDescriptorBuilder = FieldDescriptor.builder("inputsFormats");
        final FieldTagBuilder inputsFormatsFieldTagBuilder = new FieldTagBuilder();
        inputsFormatsFieldTagBuilder.tag(3);
        inputsFormats = inputsFormatsFieldDescriptorBuilder.withProperty(inputsFormatsFieldTagBuilder.build()).build();

        final FieldDescriptor.Builder outputFormatsFieldDescriptorBuilder = FieldDescriptor.builder("outputFormats");
        final FieldTagBuilder outputFormatsFieldTagBuilder = new FieldTagBuilder();
        outputFormatsFieldTagBuilder.tag(4);
        outputFormats = outputFormatsFieldDescriptorBuilder.withProperty(outputFormatsFieldTagBuilder.build()).build();

        // Tag 5 is the highest here, so any added field needs 6 or above.
        final FieldDescriptor.Builder modelInitializationMsFieldDescriptorBuilder = FieldDescriptor.builder("modelInitializationMs");
        final FieldTagBuilder modelInitializationMsFieldTagBuilder = new FieldTagBuilder();
        modelInitializationMsFieldTagBuilder.tag(5);
        modelInitializationMs = modelInitializationMsFieldDescriptorBuilder.withProperty(modelInitializationMsFieldTagBuilder.build()).build();
    }

    private ModelLoadLogSchema() {
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        // Invoked on obj before the failure below.
        android.support.v4.media.OooO00o_2.OooO00o(obj);
        final ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        // Encoding of this type is not supported and always fails.
        throw null;
    }
}
