/*
 * Declares the field layout of an inference-statistics record as three static protobuf
 * descriptors, tagged 1 to 3 in the order logEventKey, eventCount, inferenceDurationStats. They
 * are fixed at class load, and the class is reached only through INSTANCE.
 */
package telemetry.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class InferenceStatsEncoder implements ObjectEncoder {
    /**
     * INSTANCE is initialized first among the statics, ahead of the descriptor block, which the
     * empty constructor allows.
     */
    static final InferenceStatsEncoder INSTANCE = new InferenceStatsEncoder();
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
        FieldDescriptor.Builder logEventKeyBuilder = FieldDescriptor.builder("logEventKey");
        AtProtobuf logEventKeyTagBuilder = new AtProtobuf();
        logEventKeyTagBuilder.tag(1);
        logEventKey = logEventKeyBuilder.withProperty(logEventKeyTagBuilder.build()).build();
        FieldDescriptor.Builder eventCountBuilder = FieldDescriptor.builder("eventCount");
        AtProtobuf eventCountTagBuilder = new AtProtobuf();
        eventCountTagBuilder.tag(2);
        eventCount = eventCountBuilder.withProperty(eventCountTagBuilder.build()).build();
        // inferenceDurationStats takes the highest tag, 3; a new field would need an unused number
        // such as 4 to stay distinct from these three.
        FieldDescriptor.Builder inferenceDurationStatsBuilder = FieldDescriptor.builder("inferenceDurationStats");
        AtProtobuf inferenceDurationStatsTagBuilder = new AtProtobuf();
        inferenceDurationStatsTagBuilder.tag(3);
        inferenceDurationStats = inferenceDurationStatsBuilder.withProperty(inferenceDurationStatsTagBuilder.build()).build();
    }

    private InferenceStatsEncoder() {
    }
}
