package telemetry.encoders;

import encoding.FieldDescriptor;
import encoding.ObjectEncoder;
import encoding.ObjectEncoderContext;

/**
 * Singleton encoder with logEventKey as tag 1, eventCount as tag 2 and inferenceDurationStats as
 * tag 3.
 */
final class InferenceLogEncoder implements ObjectEncoder {
    static final InferenceLogEncoder INSTANCE = new InferenceLogEncoder();
    private static final FieldDescriptor logEventKey;
    private static final FieldDescriptor eventCount;
    private static final FieldDescriptor inferenceDurationStats;

    @Override
    public void encode(Object value, Object encoderContext) {
        // Nothing is encoded, because control always reaches the throw.
        android.support.v4.media.OooO00o_2.OooO00o(value);
        ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
        // Always throws.
        throw null;
    }

    static {
        // These tags must stay stable for the life of the format. A new field needs tag 4 or
        // above.
        FieldDescriptor.Builder logEventKeyBuilder = FieldDescriptor.builder("logEventKey");
        FieldTagBuilder logEventKeyTagBuilder = new FieldTagBuilder();
        logEventKeyTagBuilder.tag(1);
        logEventKey = logEventKeyBuilder.withProperty(logEventKeyTagBuilder.build()).build();
        FieldDescriptor.Builder eventCountBuilder = FieldDescriptor.builder("eventCount");
        FieldTagBuilder eventCountTagBuilder = new FieldTagBuilder();
        eventCountTagBuilder.tag(2);
        eventCount = eventCountBuilder.withProperty(eventCountTagBuilder.build()).build();
        FieldDescriptor.Builder inferenceDurationStatsBuilder = FieldDescriptor.builder("inferenceDurationStats");
        FieldTagBuilder inferenceDurationStatsTagBuilder = new FieldTagBuilder();
        inferenceDurationStatsTagBuilder.tag(3);
        inferenceDurationStats = inferenceDurationStatsBuilder.withProperty(inferenceDurationStatsTagBuilder.build()).build();
    }

    private InferenceLogEncoder() {
    }
}
