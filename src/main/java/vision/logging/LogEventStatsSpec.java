package vision.logging;

import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

/**
 * Stateless encoder with one shared instance. Its descriptors are built once when the class is
 * initialized.
 */
final class LogEventStatsSpec implements ObjectEncoder {
    /**
     * Created before the static block runs, so the constructor must not touch the descriptor
     * fields.
     */
    final static LogEventStatsSpec instance = new LogEventStatsSpec();

    private LogEventStatsSpec() {
    }

    static {
        // These blank finals are declared after this block. Each needs exactly one assignment
        // here.
        FieldDescriptor.Builder logEventKeyB = 
        FieldDescriptor.builder("logEventKey");
        FieldTagBuilder logEventKeyT = new FieldTagBuilder();
        // Tags 1 to 3 must stay distinct. Renumbering changes how these fields are keyed when
        // encoded.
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
