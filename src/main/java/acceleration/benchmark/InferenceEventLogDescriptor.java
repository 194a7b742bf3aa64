/*
 * Provides a singleton ObjectEncoder plus three protobuf field descriptors built when the class
 * initializes: logEventKey with tag 1, eventCount with tag 2 and inferenceDurationStats with tag
 * 3. Each tag must stay unique within this encoder.
 */
package acceleration.benchmark;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class InferenceEventLogDescriptor implements ObjectEncoder {

    /**
     * Created before the static block runs, so the constructor must not read the descriptor
     * fields.
     */
    static final InferenceEventLogDescriptor instance = new InferenceEventLogDescriptor();
    private static final FieldDescriptor logEventKeyDescriptor;
    private static final FieldDescriptor eventCountDescriptor;
    private static final FieldDescriptor inferenceDurationStatsDescriptor;

    static {
        FieldDescriptor.Builder builder = FieldDescriptor.builder("logEventKey");
        AtProtobuf protoTagBuilder = AtProtobuf.builder();
        // Tag 1 with a length-delimited value gives the key byte (1 << 3) | 2 = 10, so renumbering
        // changes the encoded bytes.
        protoTagBuilder.tag(1);
        logEventKeyDescriptor = builder.withProperty(protoTagBuilder.build()).build();

        builder = FieldDescriptor.builder("eventCount");
        protoTagBuilder = AtProtobuf.builder();
        protoTagBuilder.tag(2);
        eventCountDescriptor = builder.withProperty(protoTagBuilder.build()).build();

        builder = FieldDescriptor.builder("inferenceDurationStats");
        protoTagBuilder = AtProtobuf.builder();
        protoTagBuilder.tag(3);
        inferenceDurationStatsDescriptor = builder.withProperty(protoTagBuilder.build()).build();
    }

    private InferenceEventLogDescriptor() {
        // Private constructor for singleton instance
    }

    @Override
    public final void encode(Object obj, Object objectEncoderContext) {
        android.support.v4.media.UncreatedTypeCast.check(obj);
        // Anything other than an ObjectEncoderContext here causes a ClassCastException.
        ObjectEncoderContext context = (ObjectEncoderContext) objectEncoderContext;
        throw null;
    }
}
