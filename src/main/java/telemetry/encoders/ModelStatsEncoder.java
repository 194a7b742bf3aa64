/*
 * Holds three static protobuf descriptors for a model-statistics record: logEventKey, eventCount
 * and inferenceDurationStats at tags 1, 2 and 3. This is the same layout as the three inference
 * encoders. The descriptors are fixed at class load, and callers use INSTANCE.
 */
package telemetry.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class ModelStatsEncoder implements ObjectEncoder {
    /**
     * The private constructor below leaves INSTANCE as the only object of this class.
     */
    static final ModelStatsEncoder INSTANCE = new ModelStatsEncoder();
    private static final FieldDescriptor logEventKey;
    private static final FieldDescriptor eventCount;
    private static final FieldDescriptor inferenceDurationStats;

    @Override
    public void encode(Object value, Object encoderContext) {
        android.support.v4.media.UncreatedTypeCast.check(value);
        ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
        // Always throws.
        throw null;
    }

    static {
        FieldDescriptor.Builder logEventKeyBuilder = FieldDescriptor.builder("logEventKey");
        AtProtobuf logEventKeyTagBuilder = new AtProtobuf();
        logEventKeyTagBuilder.tag(1);
        logEventKey = logEventKeyBuilder.withProperty(logEventKeyTagBuilder.build()).build();
        // eventCount takes tag 2, so a record encoded by any of the four encoders with this layout
        // places it at the same field number.
        FieldDescriptor.Builder eventCountBuilder = FieldDescriptor.builder("eventCount");
        AtProtobuf eventCountTagBuilder = new AtProtobuf();
        eventCountTagBuilder.tag(2);
        eventCount = eventCountBuilder.withProperty(eventCountTagBuilder.build()).build();
        FieldDescriptor.Builder inferenceDurationStatsBuilder = FieldDescriptor.builder("inferenceDurationStats");
        AtProtobuf inferenceDurationStatsTagBuilder = new AtProtobuf();
        inferenceDurationStatsTagBuilder.tag(3);
        inferenceDurationStats = inferenceDurationStatsBuilder.withProperty(inferenceDurationStatsTagBuilder.build()).build();
    }

    private ModelStatsEncoder() {
    }
}
