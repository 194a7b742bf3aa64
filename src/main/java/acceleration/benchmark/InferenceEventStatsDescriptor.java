package acceleration.benchmark;

import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

/**
 * Encoder singleton with logEventKey=1, eventCount=2 and inferenceDurationStats=3, matching the
 * other inference-event descriptors.
 */
final class InferenceEventStatsDescriptor implements ObjectEncoder {

    static final InferenceEventStatsDescriptor instance = new InferenceEventStatsDescriptor();
    private static final FieldDescriptor logEventKeyDescriptor;
    private static final FieldDescriptor eventCountDescriptor;
    private static final FieldDescriptor inferenceDurationStatsDescriptor;

    static {
        // Initialize the "logEventKey" field descriptor
        FieldDescriptor.FieldDescriptorBuilder logEventKeyBuilder = FieldDescriptor.of("logEventKey");
        ProtoTagBuilder logEventKeyProtoTagBuilder = new ProtoTagBuilder();
        logEventKeyProtoTagBuilder.setTag(1);
        logEventKeyDescriptor = logEventKeyBuilder.withProtoTag(logEventKeyProtoTagBuilder.build()).build();

        // Initialize the "eventCount" field descriptor
        FieldDescriptor.FieldDescriptorBuilder eventCountBuilder = FieldDescriptor.of("eventCount");
        ProtoTagBuilder eventCountProtoTagBuilder = new ProtoTagBuilder();
        eventCountProtoTagBuilder.setTag(2);
        eventCountDescriptor = eventCountBuilder.withProtoTag(eventCountProtoTagBuilder.build()).build();

        // Initialize the "inferenceDurationStats" field descriptor
        FieldDescriptor.FieldDescriptorBuilder inferenceDurationStatsBuilder = FieldDescriptor.of("inferenceDurationStats");
        ProtoTagBuilder inferenceDurationStatsProtoTagBuilder = new ProtoTagBuilder();
        inferenceDurationStatsProtoTagBuilder.setTag(3);
        inferenceDurationStatsDescriptor = inferenceDurationStatsBuilder.withProtoTag(inferenceDurationStatsProtoTagBuilder.build()).build();
    }

    private InferenceEventStatsDescriptor() {
        // Private constructor for singleton instance
    }

    /**
     * Every call ends by throwing, so no field is ever written.
     */
    @Override
    public final void encode(Object obj, Object objectEncoderContext) {
        android.support.v4.media.OooO00o_2.OooO00o(obj);
        ObjectEncoderContext context = (ObjectEncoderContext) objectEncoderContext;
        throw null;
    }
}
