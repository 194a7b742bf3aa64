/*
 * Singleton ObjectEncoder for a smart reply log with five protobuf fields, tagged 1 to 5:
 * inferenceCommonLogEvent, smartReplies, resultStatus, suggestionsCount and blacklistErrorCode. A
 * static block creates INSTANCE and then the descriptors, each a name with an AtProtobuf
 * annotation carrying its tag. encode calls UncreatedTypeCast.check on the object, casts the
 * second argument to ObjectEncoderContext and throws, so none of these fields is written.
 */
package telemetry.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

/**
 * ObjectEncoder for the smart reply log fields.
 */
final class SmartReplyLogSchema implements ObjectEncoder {

    /**
     * Carries the wire name "inferenceCommonLogEvent" at tag 1, like the common event field in the
     * other event schemas.
     */
    private static final FieldDescriptor commonLogEvent;
    private static final FieldDescriptor smartReplies;
    private static final FieldDescriptor resultStatus;
    private static final FieldDescriptor suggestionsCount;
    private static final FieldDescriptor blacklistErrorCode;
    static final SmartReplyLogSchema INSTANCE;

    static {
        // INSTANCE precedes the descriptors; that order works because the private constructor
        // reads none of them.
        INSTANCE = new SmartReplyLogSchema();

        final FieldDescriptor.Builder commonLogEventFieldDescriptorBuilder = FieldDescriptor.builder("inferenceCommonLogEvent");
        final AtProtobuf commonLogEventFieldTagBuilder = new AtProtobuf();
        commonLogEventFieldTagBuilder.tag(1);
        commonLogEvent = commonLogEventFieldDescriptorBuilder.withProperty(commonLogEventFieldTagBuilder.build()).build();

        final FieldDescriptor.Builder smartRepliesFieldDescriptorBuilder = FieldDescriptor.builder("smartReplies");
        final AtProtobuf smartRepliesFieldTagBuilder = new AtProtobuf();
        smartRepliesFieldTagBuilder.tag(2);
        smartReplies = smartRepliesFieldDescriptorBuilder.withProperty(smartRepliesFieldTagBuilder.build()).build();

        final FieldDescriptor.Builder resultStatusFieldDescriptorBuilder = FieldDescriptor.builder("resultStatus");
        final AtProtobuf resultStatusFieldTagBuilder = new AtProtobuf();
        resultStatusFieldTagBuilder.tag(3);
        resultStatus = resultStatusFieldDescriptorBuilder.withProperty(resultStatusFieldTagBuilder.build()).build();

        // Each descriptor gets its own builder and AtProtobuf, so the tag set on one cannot carry
        // over to another.
        final FieldDescriptor.Builder suggestionsCountFieldDescriptorBuilder = FieldDescriptor.builder("suggestionsCount");
        final AtProtobuf suggestionsCountFieldTagBuilder = new AtProtobuf();
        suggestionsCountFieldTagBuilder.tag(4);
        suggestionsCount = suggestionsCountFieldDescriptorBuilder.withProperty(suggestionsCountFieldTagBuilder.build()).build();

        final FieldDescriptor.Builder blacklistErrorCodeFieldDescriptorBuilder = FieldDescriptor.builder("blacklistErrorCode");
        final AtProtobuf blacklistErrorCodeFieldTagBuilder = new AtProtobuf();
        blacklistErrorCodeFieldTagBuilder.tag(5);
        blacklistErrorCode = blacklistErrorCodeFieldDescriptorBuilder.withProperty(blacklistErrorCodeFieldTagBuilder.build()).build();
    }

    private SmartReplyLogSchema() {
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        android.support.v4.media.UncreatedTypeCast.check(obj);
        // A second argument of another type throws ClassCastException here; a valid one reaches
        // throw null and gets a NullPointerException.
        final ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        // Encoding of this type is not supported and always fails.
        throw null;
    }
}
