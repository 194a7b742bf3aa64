/*
 * A singleton encoder that names three protobuf fields, logEventKey, eventCount and
 * inferenceDurationStats, tagged 1 to 3. Its encode method checks the object, casts the context
 * and then throws NullPointerException, so nothing is written through it.
 */
package vision.logging;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class InferenceStatsEncoder2 implements ObjectEncoder {
    static final InferenceStatsEncoder2 INSTANCE = new InferenceStatsEncoder2();
    private static final FieldDescriptor LOG_EVENT_KEY;
    private static final FieldDescriptor EVENT_COUNT;
    private static final FieldDescriptor INFERENCE_DURATION_STATS;

    static {
        // Each descriptor is built the same way: a name, an AtProtobuf carrying the tag, then
        // build. The tags run 1 to 3 in declaration order.
        FieldDescriptor.Builder logEventKeyBuilder = FieldDescriptor.builder("logEventKey");
        AtProtobuf logEventKeyTag = AtProtobuf.builder();
        logEventKeyTag.tag(1);
        LOG_EVENT_KEY = logEventKeyBuilder.withProperty(logEventKeyTag.build()).build();
        FieldDescriptor.Builder eventCountBuilder = FieldDescriptor.builder("eventCount");
        AtProtobuf eventCountTag = AtProtobuf.builder();
        eventCountTag.tag(2);
        EVENT_COUNT = eventCountBuilder.withProperty(eventCountTag.build()).build();
        FieldDescriptor.Builder inferenceDurationStatsBuilder = FieldDescriptor.builder("inferenceDurationStats");
        AtProtobuf inferenceDurationStatsTag = AtProtobuf.builder();
        inferenceDurationStatsTag.tag(3);
        INFERENCE_DURATION_STATS = inferenceDurationStatsBuilder.withProperty(inferenceDurationStatsTag.build()).build();
    }

    private InferenceStatsEncoder2() {
    }

    @Override
    public final void encode(Object object, Object context) {
        // The object check runs first. A wrong context type then fails with ClassCastException,
        // and if both pass, throw null raises NullPointerException.
        android.support.v4.media.UncreatedTypeCast.check(object);
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        // Always fails: this event type cannot be encoded.
        throw null;
    }
}
