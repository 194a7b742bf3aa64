package vision.logging;

/**
 * Singleton encoder for a smart reply record with five tagged fields, 1 to 5.
 */
final class SmartReplyEvent implements EncoderCore.ObjectEncoder {
    private final static EncoderCore.FieldDescriptor inferenceCommonLogEventField;
    private final static EncoderCore.FieldDescriptor smartRepliesField;
    private final static EncoderCore.FieldDescriptor resultStatusField;
    private final static EncoderCore.FieldDescriptor suggestionsCountField;
    private final static EncoderCore.FieldDescriptor blacklistErrorCodeField;
    final static SmartReplyEvent INSTANCE = new SmartReplyEvent();

    @Override
    public final void encode(Object value, Object context) {
        android.support.v4.media.OooO00o_2.OooO00o(value);
        // The context must be an ObjectEncoderContext or the cast throws.
        context = (EncoderCore.ObjectEncoderContext)context;
        // Encoding is not implemented; always fails
        throw null;
    }

    static {
        // Tag 1 carries the common inference log event, as in the detection encoders.
        EncoderCore.FieldDescriptor.FieldDescriptorBuilder inferenceCommonLogEventBuilder = EncoderCore.FieldDescriptor.of("inferenceCommonLogEvent");
        FieldOptionsBuilder inferenceCommonLogEventOptions = new FieldOptionsBuilder();
        inferenceCommonLogEventOptions.tag(1);
        inferenceCommonLogEventField = inferenceCommonLogEventBuilder.withProperty(inferenceCommonLogEventOptions.build()).build();
        EncoderCore.FieldDescriptor.FieldDescriptorBuilder smartRepliesBuilder = EncoderCore.FieldDescriptor.of("smartReplies");
        FieldOptionsBuilder smartRepliesOptions = new FieldOptionsBuilder();
        smartRepliesOptions.tag(2);
        smartRepliesField = smartRepliesBuilder.withProperty(smartRepliesOptions.build()).build();
        EncoderCore.FieldDescriptor.FieldDescriptorBuilder resultStatusBuilder = EncoderCore.FieldDescriptor.of("resultStatus");
        FieldOptionsBuilder resultStatusOptions = new FieldOptionsBuilder();
        resultStatusOptions.tag(3);
        resultStatusField = resultStatusBuilder.withProperty(resultStatusOptions.build()).build();
        // suggestionsCount at tag 4 is stored apart from the smartReplies field at tag 2.
        EncoderCore.FieldDescriptor.FieldDescriptorBuilder suggestionsCountBuilder = EncoderCore.FieldDescriptor.of("suggestionsCount");
        FieldOptionsBuilder suggestionsCountOptions = new FieldOptionsBuilder();
        suggestionsCountOptions.tag(4);
        suggestionsCountField = suggestionsCountBuilder.withProperty(suggestionsCountOptions.build()).build();
        // blacklistErrorCode keeps tag 5; changing the name leaves the tag as it is.
        EncoderCore.FieldDescriptor.FieldDescriptorBuilder blacklistErrorCodeBuilder = EncoderCore.FieldDescriptor.of("blacklistErrorCode");
        FieldOptionsBuilder blacklistErrorCodeOptions = new FieldOptionsBuilder();
        blacklistErrorCodeOptions.tag(5);
        blacklistErrorCodeField = blacklistErrorCodeBuilder.withProperty(blacklistErrorCodeOptions.build()).build();
    }

    private SmartReplyEvent() {
        super();
    }
}
