/*
 * Defines three protobuf field descriptors, logEventKey, eventCount and inferenceDurationStats,
 * tagged 1, 2 and 3, and shares them through one static INSTANCE. InferenceLogEncoder,
 * InferenceStatsEncoder and ModelStatsEncoder declare the same names with the same tags.
 */
package telemetry.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class InferenceEventEncoder implements ObjectEncoder {
    /**
     * Created during class initialization, before the static block runs; the empty constructor
     * reads no descriptor, so this order causes no problem.
     */
    static final InferenceEventEncoder INSTANCE = new InferenceEventEncoder();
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
        // Tag 1 is the field's number on the wire; changing it makes earlier encoded data decode
        // into a different field.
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

    private InferenceEventEncoder() {
    }
}
