package telemetry.encoders;

import encoding.FieldDescriptor;
import encoding.ObjectEncoder;
import encoding.ObjectEncoderContext;

/**
 * Singleton encoder with five tagged fields. errorCode and isColdCall take tags 1 and 2, the two
 * format lists take 3 and 4, and options takes 5.
 */
final class ModelFormatsEncoder implements ObjectEncoder {
    static final ModelFormatsEncoder INSTANCE = new ModelFormatsEncoder();
    private static final FieldDescriptor errorCode;
    private static final FieldDescriptor isColdCall;
    private static final FieldDescriptor inputsFormats;
    private static final FieldDescriptor outputFormats;
    private static final FieldDescriptor options;

    @Override
    public void encode(Object value, Object encoderContext) {
        // Every call throws, so none of the five descriptors is written.
        android.support.v4.media.OooO00o_2.OooO00o(value);
        ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
        // Always throws.
        throw null;
    }

    static {
        // options is tag 5 here but tag 4 in ImageErrorEncoder. Tags are numbered per encoder, not
        // shared across encoders.
        FieldDescriptor.Builder errorCodeBuilder = FieldDescriptor.builder("errorCode");
        FieldTagBuilder errorCodeTagBuilder = new FieldTagBuilder();
        errorCodeTagBuilder.tag(1);
        errorCode = errorCodeBuilder.withProperty(errorCodeTagBuilder.build()).build();
        FieldDescriptor.Builder isColdCallBuilder = FieldDescriptor.builder("isColdCall");
        FieldTagBuilder isColdCallTagBuilder = new FieldTagBuilder();
        isColdCallTagBuilder.tag(2);
        isColdCall = isColdCallBuilder.withProperty(isColdCallTagBuilder.build()).build();
        FieldDescriptor.Builder inputsFormatsBuilder = FieldDescriptor.builder("inputsFormats");
        FieldTagBuilder inputsFormatsTagBuilder = new FieldTagBuilder();
        inputsFormatsTagBuilder.tag(3);
        inputsFormats = inputsFormatsBuilder.withProperty(inputsFormatsTagBuilder.build()).build();
        FieldDescriptor.Builder outputFormatsBuilder = FieldDescriptor.builder("outputFormats");
        FieldTagBuilder outputFormatsTagBuilder = new FieldTagBuilder();
        outputFormatsTagBuilder.tag(4);
        outputFormats = outputFormatsBuilder.withProperty(outputFormatsTagBuilder.build()).build();
        FieldDescriptor.Builder optionsBuilder = FieldDescriptor.builder("options");
        FieldTagBuilder optionsTagBuilder = new FieldTagBuilder();
        optionsTagBuilder.tag(5);
        options = optionsBuilder.withProperty(optionsTagBuilder.build()).build();
    }

    /**
     * The private constructor means INSTANCE is the only instance.
     */
    private ModelFormatsEncoder() {
    }
}
