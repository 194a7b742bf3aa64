package acceleration.benchmark;

import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

/**
 * Encoder singleton with the same three fields and tags as the other inference-event descriptors:
 * logEventKey=1, eventCount=2, inferenceDurationStats=3.
 */
final class InferenceEventLogDescriptor implements ObjectEncoder {

    static final InferenceEventLogDescriptor instance = new InferenceEventLogDescriptor();
    private static final FieldDescriptor logEventKeyDescriptor;
    private static final FieldDescriptor eventCountDescriptor;
    private static final FieldDescriptor inferenceDurationStatsDescriptor;

    static {
        FieldDescriptor.FieldDescriptorBuilder builder = FieldDescriptor.of("logEventKey");
        ProtoTagBuilder protoTagBuilder = new ProtoTagBuilder();
        protoTagBuilder.setTag(1);
        logEventKeyDescriptor = builder.withProtoTag(protoTagBuilder.build()).build();

        builder = FieldDescriptor.of("eventCount");
        protoTagBuilder = new ProtoTagBuilder();
        protoTagBuilder.setTag(2);
        eventCountDescriptor = builder.withProtoTag(protoTagBuilder.build()).build();

        builder = FieldDescriptor.of("inferenceDurationStats");
        protoTagBuilder = new ProtoTagBuilder();
        protoTagBuilder.setTag(3);
        inferenceDurationStatsDescriptor = builder.withProtoTag(protoTagBuilder.build()).build();
    }

    private InferenceEventLogDescriptor() {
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
