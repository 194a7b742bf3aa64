package vision.logging;

import android.support.v4.media.SyntheticOutline;
import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

/**
 * Encoder with three fields, tags 1 to 3. Its field set is the same as LogEventEncoder2's, and,
 * like it, encode always throws.
 */
final class InferenceStatsEncoder2 implements ObjectEncoder {
    static final InferenceStatsEncoder2 INSTANCE = new InferenceStatsEncoder2();
    private static final FieldDescriptor LOG_EVENT_KEY;
    private static final FieldDescriptor EVENT_COUNT;
    private static final FieldDescriptor INFERENCE_DURATION_STATS;

    static {
        FieldDescriptor.Builder logEventKeyBuilder = FieldDescriptor.builder("logEventKey");
        FieldTagBuilder logEventKeyTag = new FieldTagBuilder();
        logEventKeyTag.tag(1);
        LOG_EVENT_KEY = logEventKeyBuilder.withProperty(logEventKeyTag.build()).build();
        FieldDescriptor.Builder eventCountBuilder = FieldDescriptor.builder("eventCount");
        FieldTagBuilder eventCountTag = new FieldTagBuilder();
        eventCountTag.tag(2);
        EVENT_COUNT = eventCountBuilder.withProperty(eventCountTag.build()).build();
        FieldDescriptor.Builder inferenceDurationStatsBuilder = FieldDescriptor.builder("inferenceDurationStats");
        FieldTagBuilder inferenceDurationStatsTag = new FieldTagBuilder();
        inferenceDurationStatsTag.tag(3);
        INFERENCE_DURATION_STATS = inferenceDurationStatsBuilder.withProperty(inferenceDurationStatsTag.build()).build();
    }

    private InferenceStatsEncoder2() {
    }

    @Override
    public final void encode(Object object, Object context) {
        // The event is consumed unread and the context cast goes unused; the throw below makes
        // this method fail on every call.
        SyntheticOutline.consume(object);
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        // Always fails: this event type cannot be encoded.
        throw null;
    }
}
