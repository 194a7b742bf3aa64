/*
 * Supplies one shared ObjectEncoder instance and, at class initialization, three Firebase field
 * descriptors that tie logEventKey, eventCount and inferenceDurationStats to protobuf field
 * numbers 1, 2 and 3. The descriptors are static and final, so every user of the instance shares
 * them.
 */
package acceleration.benchmark;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class InferenceEventStatsDescriptor implements ObjectEncoder {

    /**
     * Initialized ahead of the static block, since static initializers run top to bottom; the
     * descriptor fields are null during this constructor call.
     */
    static final InferenceEventStatsDescriptor instance = new InferenceEventStatsDescriptor();
    private static final FieldDescriptor logEventKeyDescriptor;
    private static final FieldDescriptor eventCountDescriptor;
    private static final FieldDescriptor inferenceDurationStatsDescriptor;

    static {
        // Initialize the "logEventKey" field descriptor
        FieldDescriptor.Builder logEventKeyBuilder = FieldDescriptor.builder("logEventKey");
        // A fresh AtProtobuf builder per field keeps one field's tag from carrying into the next
        // descriptor.
        AtProtobuf logEventKeyProtoTagBuilder = AtProtobuf.builder();
        logEventKeyProtoTagBuilder.tag(1);
        logEventKeyDescriptor = logEventKeyBuilder.withProperty(logEventKeyProtoTagBuilder.build()).build();

        // Initialize the "eventCount" field descriptor
        FieldDescriptor.Builder eventCountBuilder = FieldDescriptor.builder("eventCount");
        AtProtobuf eventCountProtoTagBuilder = AtProtobuf.builder();
        eventCountProtoTagBuilder.tag(2);
        eventCountDescriptor = eventCountBuilder.withProperty(eventCountProtoTagBuilder.build()).build();

        // Initialize the "inferenceDurationStats" field descriptor
        FieldDescriptor.Builder inferenceDurationStatsBuilder = FieldDescriptor.builder("inferenceDurationStats");
        AtProtobuf inferenceDurationStatsProtoTagBuilder = AtProtobuf.builder();
        // Field number 3 with a length-delimited value gives the key byte (3 << 3) | 2 = 26.
        inferenceDurationStatsProtoTagBuilder.tag(3);
        inferenceDurationStatsDescriptor = inferenceDurationStatsBuilder.withProperty(inferenceDurationStatsProtoTagBuilder.build()).build();
    }

    private InferenceEventStatsDescriptor() {
        // Private constructor for singleton instance
    }

    @Override
    public final void encode(Object obj, Object objectEncoderContext) {
        android.support.v4.media.UncreatedTypeCast.check(obj);
        // Passing a second argument that is not an ObjectEncoderContext throws ClassCastException
        // at this cast.
        ObjectEncoderContext context = (ObjectEncoderContext) objectEncoderContext;
        throw null;
    }
}
