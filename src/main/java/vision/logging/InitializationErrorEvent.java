package vision.logging;

/**
 * Singleton encoder for an initialization error record with five tagged fields, 1 to 5.
 */
final class InitializationErrorEvent implements EncoderCore.ObjectEncoder {
    private final static EncoderCore.FieldDescriptor detectorOptionsField;
    private final static EncoderCore.FieldDescriptor errorCodeField;
    private final static EncoderCore.FieldDescriptor totalInitializationMsField;
    private final static EncoderCore.FieldDescriptor loggingInitializationMsField;
    private final static EncoderCore.FieldDescriptor otherErrorsField;
    /**
     * Created before the static block runs; the constructor reads no descriptor, so this order is
     * harmless.
     */
    final static InitializationErrorEvent INSTANCE = new InitializationErrorEvent();

    @Override
    public final void encode(Object value, Object context) {
        android.support.v4.media.OooO00o_2.OooO00o(value);
        // The cast rejects any context that is not an ObjectEncoderContext.
        context = (EncoderCore.ObjectEncoderContext)context;
        // Encoding is not implemented; always fails
        throw null;
    }

    static {
        // detectorOptions holds tag 1 here but tag 3 in the event encoders; tags are numbered per
        // class, not across them.
        EncoderCore.FieldDescriptor.FieldDescriptorBuilder detectorOptionsBuilder = EncoderCore.FieldDescriptor.of("detectorOptions");
        FieldOptionsBuilder detectorOptionsOptions = new FieldOptionsBuilder();
        detectorOptionsOptions.tag(1);
        detectorOptionsField = detectorOptionsBuilder.withProperty(detectorOptionsOptions.build()).build();
        EncoderCore.FieldDescriptor.FieldDescriptorBuilder errorCodeBuilder = EncoderCore.FieldDescriptor.of("errorCode");
        FieldOptionsBuilder errorCodeOptions = new FieldOptionsBuilder();
        errorCodeOptions.tag(2);
        errorCodeField = errorCodeBuilder.withProperty(errorCodeOptions.build()).build();
        EncoderCore.FieldDescriptor.FieldDescriptorBuilder totalInitializationMsBuilder = EncoderCore.FieldDescriptor.of("totalInitializationMs");
        FieldOptionsBuilder totalInitializationMsOptions = new FieldOptionsBuilder();
        totalInitializationMsOptions.tag(3);
        totalInitializationMsField = totalInitializationMsBuilder.withProperty(totalInitializationMsOptions.build()).build();
        // loggingInitializationMs has tag 4, after totalInitializationMs at 3.
        EncoderCore.FieldDescriptor.FieldDescriptorBuilder loggingInitializationMsBuilder = EncoderCore.FieldDescriptor.of("loggingInitializationMs");
        FieldOptionsBuilder loggingInitializationMsOptions = new FieldOptionsBuilder();
        loggingInitializationMsOptions.tag(4);
        loggingInitializationMsField = loggingInitializationMsBuilder.withProperty(loggingInitializationMsOptions.build()).build();
        EncoderCore.FieldDescriptor.FieldDescriptorBuilder otherErrorsBuilder = EncoderCore.FieldDescriptor.of("otherErrors");
        FieldOptionsBuilder otherErrorsOptions = new FieldOptionsBuilder();
        otherErrorsOptions.tag(5);
        otherErrorsField = otherErrorsBuilder.withProperty(otherErrorsOptions.build()).build();
    }

    private InitializationErrorEvent() {
        super();
    }
}
