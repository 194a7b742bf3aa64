/*
 * Gives a shared ObjectEncoder three descriptors: logEventKey, eventCount and
 * inferenceDurationStats, tagged 1 to 3. These names and numbers match those in
 * LogEventStatsWriter exactly, so both classes describe the same protobuf field layout. All
 * descriptors are final statics, built once in the static block when the class loads.
 */
package telemetry.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class LogEventStatsEncoder implements ObjectEncoder {
    static final LogEventStatsEncoder INSTANCE = new LogEventStatsEncoder();
    /**
     * Field names and tags here must stay in step with LogEventStatsWriter, or the two would
     * describe different layouts.
     */
    private static final FieldDescriptor logEventKeyDescriptor;
    private static final FieldDescriptor eventCountDescriptor;
    private static final FieldDescriptor inferenceDurationStatsDescriptor;

    private LogEventStatsEncoder() {
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        android.support.v4.media.UncreatedTypeCast.check(obj);
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        throw null;
    }

    static {
        FieldDescriptor.Builder of = FieldDescriptor.builder("logEventKey");
        AtProtobuf fieldTagBuilder = new AtProtobuf();
        fieldTagBuilder.tag(1);
        logEventKeyDescriptor = of.withProperty(fieldTagBuilder.build()).build();
        FieldDescriptor.Builder of2 = FieldDescriptor.builder("eventCount");
        AtProtobuf fieldTagBuilder2 = new AtProtobuf();
        fieldTagBuilder2.tag(2);
        eventCountDescriptor = of2.withProperty(fieldTagBuilder2.build()).build();
        // The longest field name still gets only tag 3; protobuf numbers are independent of name
        // or declaration order.
        FieldDescriptor.Builder of3 = FieldDescriptor.builder("inferenceDurationStats");
        AtProtobuf fieldTagBuilder3 = new AtProtobuf();
        fieldTagBuilder3.tag(3);
        inferenceDurationStatsDescriptor = of3.withProperty(fieldTagBuilder3.build()).build();
    }
}
