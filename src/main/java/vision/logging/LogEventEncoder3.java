package vision.logging;

import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

/**
 * Stateless singleton; the private constructor means INSTANCE is the only instance.
 */
final class LogEventEncoder3 implements ObjectEncoder {
    static final LogEventEncoder3 INSTANCE = new LogEventEncoder3();
    private static final FieldDescriptor LOG_EVENT_KEY;
    private static final FieldDescriptor EVENT_COUNT;
    private static final FieldDescriptor INFERENCE_DURATION_STATS;

    static {
        // Each descriptor pairs a field name with a tag. Tags 1 to 3 are distinct within this
        // encoder, and changing one changes how that field is identified when encoding.
        FieldDescriptor.Builder logEventKeyBuilder = FieldDescriptor.builder("logEventKey");
        FieldTag logEventKeyTag = new FieldTag();
        logEventKeyTag.tag(1);
        LOG_EVENT_KEY = logEventKeyBuilder.withProperty(logEventKeyTag.build()).build();
        FieldDescriptor.Builder eventCountBuilder = FieldDescriptor.builder("eventCount");
        FieldTag eventCountTag = new FieldTag();
        eventCountTag.tag(2);
        EVENT_COUNT = eventCountBuilder.withProperty(eventCountTag.build()).build();
        FieldDescriptor.Builder inferenceDurationStatsBuilder = FieldDescriptor.builder("inferenceDurationStats");
        FieldTag inferenceDurationStatsTag = new FieldTag();
        inferenceDurationStatsTag.tag(3);
        INFERENCE_DURATION_STATS = inferenceDurationStatsBuilder.withProperty(inferenceDurationStatsTag.build()).build();
    }

    private LogEventEncoder3() {
    }

    @Override
    public final void encode(Object obj, Object context) {
        // A context of any other type fails this cast with ClassCastException.
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        // Always throws.
        throw null;
    }
}
