/*
 * Describes a five-field proto message with static descriptors: inferenceCommonLogEvent with tag
 * 1, smartReplies with tag 2, resultStatus with tag 3, suggestionsCount with tag 4 and
 * blacklistErrorCode with tag 5. Each descriptor pairs a field name with its own AtProtobuf tag,
 * all built once in the static initializer, and INSTANCE is the one encoder the private
 * constructor allows.
 */
package acceleration.benchmark;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class SmartReplyEncoder implements ObjectEncoder {
    static final SmartReplyEncoder INSTANCE = new SmartReplyEncoder();
    private SmartReplyEncoder() {}

    /**
     * As in the other event encoders here, inferenceCommonLogEvent sits at tag 1 in this message.
     */
    private static final FieldDescriptor inferenceCommonLogEventDescriptor;
    private static final FieldDescriptor smartRepliesDescriptor;
    private static final FieldDescriptor resultStatusDescriptor;
    private static final FieldDescriptor suggestionsCountDescriptor;
    private static final FieldDescriptor blacklistErrorCodeDescriptor;

    static {
        FieldDescriptor.Builder builder = FieldDescriptor.builder("inferenceCommonLogEvent");
        AtProtobuf tag = AtProtobuf.builder();
        tag.tag(1);
        inferenceCommonLogEventDescriptor = builder.withProperty(tag.build()).build();
        // A fresh AtProtobuf builder per field means that calling tag(2) cannot change the tag
        // already stored in the first descriptor.
        builder = FieldDescriptor.builder("smartReplies");
        tag = AtProtobuf.builder();
        tag.tag(2);
        smartRepliesDescriptor = builder.withProperty(tag.build()).build();
        builder = FieldDescriptor.builder("resultStatus");
        tag = AtProtobuf.builder();
        tag.tag(3);
        resultStatusDescriptor = builder.withProperty(tag.build()).build();
        builder = FieldDescriptor.builder("suggestionsCount");
        tag = AtProtobuf.builder();
        tag.tag(4);
        suggestionsCountDescriptor = builder.withProperty(tag.build()).build();
        // The last descriptor uses tag 5; the tags run from 1 to 5 with no gaps, in declaration
        // order.
        builder = FieldDescriptor.builder("blacklistErrorCode");
        tag = AtProtobuf.builder();
        tag.tag(5);
        blacklistErrorCodeDescriptor = builder.withProperty(tag.build()).build();
    }

    @Override
    public final void encode(Object value, Object context) {
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}
