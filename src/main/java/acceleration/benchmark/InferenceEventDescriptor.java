package acceleration.benchmark;

import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

/**
 * Encoder singleton for three fields: logEventKey=1, eventCount=2, inferenceDurationStats=3.
 */
final class InferenceEventDescriptor implements ObjectEncoder {

    static final InferenceEventDescriptor instance = new InferenceEventDescriptor();
    private static final FieldDescriptor logEventKeyDescriptor;
    private static final FieldDescriptor inferenceDurationStatsDescriptor;
    private static final FieldDescriptor eventCountDescriptor;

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

    private InferenceEventDescriptor() {
        // Private constructor for singleton instance
    }

    /**
     * Every call ends by throwing, so no field is ever written.
     */
    @Override
    public final void encode(Object o, Object o2) {
        android.support.v4.media.OooO00o_2.OooO00o(o);
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) o2;
        throw null;
    }
}
