/*
 * Builds protobuf field descriptors for logEventKey, eventCount and inferenceDurationStats, tagged
 * 1, 2 and 3 in that order. In the static block each name is given an AtProtobuf tag, and the
 * resulting descriptor is stored in a static final field. Callers go through one shared instance.
 */
package vision.logging;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class LogEventStatsSpec implements ObjectEncoder {
    /**
     * Created during class initialization ahead of the static block, so the descriptors are
     * unassigned while the constructor runs.
     */
    final static LogEventStatsSpec instance = new LogEventStatsSpec();

    private LogEventStatsSpec() {
    }

    static {
        // Tag numbers fix where each field sits in the protobuf encoding, so changing one breaks
        // agreement with anything that reads the earlier layout.
        FieldDescriptor.Builder logEventKeyB = 
        FieldDescriptor.builder("logEventKey");
        AtProtobuf logEventKeyT = AtProtobuf.builder();
        logEventKeyT.tag(1);
        logEventKeyField = logEventKeyB.withProperty(logEventKeyT.build()).build();

        FieldDescriptor.Builder eventCountB = 
        FieldDescriptor.builder("eventCount");
        AtProtobuf eventCountT = AtProtobuf.builder();
        eventCountT.tag(2);
        eventCountField = eventCountB.withProperty(eventCountT.build()).build();

        FieldDescriptor.Builder inferenceDurationStatsB = 
        FieldDescriptor.builder("inferenceDurationStats");
        AtProtobuf inferenceDurationStatsT = AtProtobuf.builder();
        inferenceDurationStatsT.tag(3);
        inferenceDurationStatsField = inferenceDurationStatsB.withProperty(inferenceDurationStatsT.build()).build();
    }
    private final static FieldDescriptor logEventKeyField;
    private final static FieldDescriptor eventCountField;
    private final static FieldDescriptor inferenceDurationStatsField;

    @Override
    public final void encode(Object obj, Object ctxObj) {
        android.support.v4.media.UncreatedTypeCast.check(obj);
        ObjectEncoderContext ctx = (ObjectEncoderContext) ctxObj;
        throw null;
    }
}
