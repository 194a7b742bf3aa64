/*
 * Defines one shared ObjectEncoder and three Firebase field descriptors that bind each property
 * name to a protobuf field number: logEventKey 1, eventCount 2, inferenceDurationStats 3. The
 * static block builds every descriptor once, when the class is first initialized.
 */
package acceleration.benchmark;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class InferenceEventDescriptor implements ObjectEncoder {

    /**
     * Runs before the static block below, so the constructor sees every descriptor field still
     * null.
     */
    static final InferenceEventDescriptor instance = new InferenceEventDescriptor();
    private static final FieldDescriptor logEventKeyDescriptor;
    private static final FieldDescriptor inferenceDurationStatsDescriptor;
    private static final FieldDescriptor eventCountDescriptor;

    static {
        FieldDescriptor.Builder builder = FieldDescriptor.builder("logEventKey");
        AtProtobuf protoTagBuilder = AtProtobuf.builder();
        protoTagBuilder.tag(1);
        logEventKeyDescriptor = builder.withProperty(protoTagBuilder.build()).build();

        builder = FieldDescriptor.builder("eventCount");
        protoTagBuilder = AtProtobuf.builder();
        protoTagBuilder.tag(2);
        eventCountDescriptor = builder.withProperty(protoTagBuilder.build()).build();

        // Assigned last though declared second; the tag value, not the order of declaration or
        // assignment, sets the field number.
        builder = FieldDescriptor.builder("inferenceDurationStats");
        protoTagBuilder = AtProtobuf.builder();
        protoTagBuilder.tag(3);
        inferenceDurationStatsDescriptor = builder.withProperty(protoTagBuilder.build()).build();
    }

    private InferenceEventDescriptor() {
        // Private constructor for singleton instance
    }

    @Override
    public final void encode(Object o, Object o2) {
        android.support.v4.media.UncreatedTypeCast.check(o);
        // A second argument of any other type makes this cast throw ClassCastException.
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) o2;
        throw null;
    }
}
