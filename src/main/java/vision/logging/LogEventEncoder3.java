/*
 * Singleton ObjectEncoder whose static initializer declares three field descriptors, logEventKey,
 * eventCount and inferenceDurationStats, with protobuf tags 1, 2 and 3.
 */
package vision.logging;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class LogEventEncoder3 implements ObjectEncoder {
    static final LogEventEncoder3 INSTANCE = new LogEventEncoder3();
    private static final FieldDescriptor LOG_EVENT_KEY;
    private static final FieldDescriptor EVENT_COUNT;
    private static final FieldDescriptor INFERENCE_DURATION_STATS;

    static {
        // Each descriptor pairs a field name with an AtProtobuf property. The tag is the protobuf
        // wire field number, so renumbering one changes how the field is laid out in encoded
        // output.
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

    /**
     * Private, so INSTANCE, created during class initialization, is the only instance.
     */
    private LogEventEncoder3() {
    }

    @Override
    public final void encode(Object obj, Object context) {
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        // Always throws.
        throw null;
    }
}
