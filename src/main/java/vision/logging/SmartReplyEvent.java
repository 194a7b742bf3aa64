/*
 * Defines the protobuf layout of a smart reply record for a Firebase ObjectEncoder: the inference
 * event at tag 1, then the replies, a result status, a suggestion count and an error code at tags
 * 2 to 5. The five descriptors are static and built once in the static initializer, and the
 * encoder is used through its single INSTANCE.
 */
package vision.logging;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class SmartReplyEvent implements ObjectEncoder {
    private final static FieldDescriptor inferenceCommonLogEventField;
    private final static FieldDescriptor smartRepliesField;
    private final static FieldDescriptor resultStatusField;
    private final static FieldDescriptor suggestionsCountField;
    private final static FieldDescriptor blacklistErrorCodeField;
    /**
     * Because this initializer precedes the static block, the private constructor runs before any
     * descriptor is assigned and must not read them.
     */
    final static SmartReplyEvent INSTANCE = new SmartReplyEvent();

    @Override
    public final void encode(Object value, Object context) {
        android.support.v4.media.UncreatedTypeCast.check(value);
        // The cast is checked even though its result goes back into an Object parameter, so a
        // wrong context type throws ClassCastException.
        context = (ObjectEncoderContext)context;
        // Encoding is not implemented; always fails
        throw null;
    }

    static {
        // inferenceCommonLogEvent keeps tag 1, as in the other event layouts; the remaining tags
        // are local to this message.
        FieldDescriptor.Builder inferenceCommonLogEventBuilder = FieldDescriptor.builder("inferenceCommonLogEvent");
        AtProtobuf inferenceCommonLogEventOptions = AtProtobuf.builder();
        inferenceCommonLogEventOptions.tag(1);
        inferenceCommonLogEventField = inferenceCommonLogEventBuilder.withProperty(inferenceCommonLogEventOptions.build()).build();
        FieldDescriptor.Builder smartRepliesBuilder = FieldDescriptor.builder("smartReplies");
        AtProtobuf smartRepliesOptions = AtProtobuf.builder();
        smartRepliesOptions.tag(2);
        smartRepliesField = smartRepliesBuilder.withProperty(smartRepliesOptions.build()).build();
        FieldDescriptor.Builder resultStatusBuilder = FieldDescriptor.builder("resultStatus");
        AtProtobuf resultStatusOptions = AtProtobuf.builder();
        resultStatusOptions.tag(3);
        resultStatusField = resultStatusBuilder.withProperty(resultStatusOptions.build()).build();
        FieldDescriptor.Builder suggestionsCountBuilder = FieldDescriptor.builder("suggestionsCount");
        AtProtobuf suggestionsCountOptions = AtProtobuf.builder();
        suggestionsCountOptions.tag(4);
        suggestionsCountField = suggestionsCountBuilder.withProperty(suggestionsCountOptions.build()).build();
        FieldDescriptor.Builder blacklistErrorCodeBuilder = FieldDescriptor.builder("blacklistErrorCode");
        AtProtobuf blacklistErrorCodeOptions = AtProtobuf.builder();
        blacklistErrorCodeOptions.tag(5);
        blacklistErrorCodeField = blacklistErrorCodeBuilder.withProperty(blacklistErrorCodeOptions.build()).build();
    }

    private SmartReplyEvent() {
        super();
    }
}
