package vision.logging;

import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

/**
 * Stateless encoder with one shared instance. It has the same field names and tags as
 * LogEventStatsSpec.
 */
final class LogEventCountSpec implements ObjectEncoder {
    /**
     * Initialized ahead of the static block, so the descriptors are null during construction.
     */
    final static LogEventCountSpec instance = new LogEventCountSpec();

    private LogEventCountSpec() {
    }

    static {
        // Every blank final below must be assigned exactly once in this block.
        FieldDescriptor.Builder logEventKeyB = 
        FieldDescriptor.builder("logEventKey");
        FieldTagBuilder logEventKeyT = new FieldTagBuilder();
        // Tags 1 to 3 must stay distinct within this class.
        logEventKeyT.setTag(1);
        logEventKeyField = logEventKeyB.withProperty(logEventKeyT.build()).build();

        FieldDescriptor.Builder eventCountB = 
        FieldDescriptor.builder("eventCount");
        FieldTagBuilder eventCountT = new FieldTagBuilder();
        eventCountT.setTag(2);
        eventCountField = eventCountB.withProperty(eventCountT.build()).build();

        FieldDescriptor.Builder inferenceDurationStatsB = 
        FieldDescriptor.builder("inferenceDurationStats");
        FieldTagBuilder inferenceDurationStatsT = new FieldTagBuilder();
        inferenceDurationStatsT.setTag(3);
        inferenceDurationStatsField = inferenceDurationStatsB.withProperty(inferenceDurationStatsT.build()).build();
    }
    private final static FieldDescriptor logEventKeyField;
    private final static FieldDescriptor eventCountField;
    private final static FieldDescriptor inferenceDurationStatsField;

    @Override
    public final void encode(Object obj, Object ctxObj) {
        android.support.v4.media.OooO00o_2.OooO00o(obj);
        ObjectEncoderContext ctx = (ObjectEncoderContext) ctxObj;
        throw null;
    }
}
