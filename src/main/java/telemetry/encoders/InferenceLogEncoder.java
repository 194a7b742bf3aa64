/*
 * Builds the protobuf descriptors for an inference-log record: logEventKey at tag 1, eventCount at
 * tag 2 and inferenceDurationStats at tag 3, each created once when the class loads. The private
 * constructor and INSTANCE give one shared encoder object with no instance state.
 */
package telemetry.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class InferenceLogEncoder implements ObjectEncoder {
    /**
     * Single shared object; every descriptor is static, so no state differs between instances.
     */
    static final InferenceLogEncoder INSTANCE = new InferenceLogEncoder();
    private static final FieldDescriptor logEventKey;
    private static final FieldDescriptor eventCount;
    private static final FieldDescriptor inferenceDurationStats;

    @Override
    public void encode(Object value, Object encoderContext) {
        android.support.v4.media.UncreatedTypeCast.check(value);
        ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
        // Always throws.
        throw null;
    }

    static {
        // The builder keeps the field name, and the AtProtobuf annotation adds the number that
        // protobuf writes in place of the name; both travel together in one FieldDescriptor.
        FieldDescriptor.Builder logEventKeyBuilder = FieldDescriptor.builder("logEventKey");
        AtProtobuf logEventKeyTagBuilder = new AtProtobuf();
        logEventKeyTagBuilder.tag(1);
        logEventKey = logEventKeyBuilder.withProperty(logEventKeyTagBuilder.build()).build();
        FieldDescriptor.Builder eventCountBuilder = FieldDescriptor.builder("eventCount");
        AtProtobuf eventCountTagBuilder = new AtProtobuf();
        eventCountTagBuilder.tag(2);
        eventCount = eventCountBuilder.withProperty(eventCountTagBuilder.build()).build();
        FieldDescriptor.Builder inferenceDurationStatsBuilder = FieldDescriptor.builder("inferenceDurationStats");
        AtProtobuf inferenceDurationStatsTagBuilder = new AtProtobuf();
        inferenceDurationStatsTagBuilder.tag(3);
        inferenceDurationStats = inferenceDurationStatsBuilder.withProperty(inferenceDurationStatsTagBuilder.build()).build();
    }

    private InferenceLogEncoder() {
    }
}
