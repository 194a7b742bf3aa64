/*
 * Writes a three-field protobuf record from an InvocationData object. The static block first
 * builds descriptors for logEventKey, eventCount and inferenceDurationStats with tags 1 to 3.
 * encode then reads the matching getter for each field and hands each value to the context under
 * its descriptor. Class initialization finishes before INSTANCE can be reached, so encode always
 * sees built descriptors.
 */
package telemetry.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;
import java.io.IOException;

final class LogEventStatsWriter implements ObjectEncoder {
    static final LogEventStatsWriter INSTANCE = new LogEventStatsWriter();
    private static final FieldDescriptor logEventKeyDescriptor;
    private static final FieldDescriptor eventCountDescriptor;
    private static final FieldDescriptor inferenceDurationStatsDescriptor;

    private LogEventStatsWriter() {
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // The first argument must be an InvocationData, or the cast throws ClassCastException
        // before anything is written.
        InvocationData invocationData = (InvocationData) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        // Each add call pairs a descriptor with a getter value. The calls run in tag order 1, 2,
        // 3, and any IOException from the context propagates out of encode.
        objectEncoderContext.add(logEventKeyDescriptor, invocationData.getLogEventKey());
        objectEncoderContext.add(eventCountDescriptor, invocationData.getEventCount());
        objectEncoderContext.add(inferenceDurationStatsDescriptor, invocationData.getInferenceDurationStats());
    }

    static {
        // Tags 1 to 3 here match LogEventStatsEncoder, so changing a number breaks agreement with
        // it.
        FieldDescriptor.Builder of = FieldDescriptor.builder("logEventKey");
        AtProtobuf fieldTagBuilder = new AtProtobuf();
        fieldTagBuilder.tag(1);
        logEventKeyDescriptor = of.withProperty(fieldTagBuilder.build()).build();
        FieldDescriptor.Builder of2 = FieldDescriptor.builder("eventCount");
        AtProtobuf fieldTagBuilder2 = new AtProtobuf();
        fieldTagBuilder2.tag(2);
        eventCountDescriptor = of2.withProperty(fieldTagBuilder2.build()).build();
        FieldDescriptor.Builder of3 = FieldDescriptor.builder("inferenceDurationStats");
        AtProtobuf fieldTagBuilder3 = new AtProtobuf();
        fieldTagBuilder3.tag(3);
        inferenceDurationStatsDescriptor = of3.withProperty(fieldTagBuilder3.build()).build();
    }
}
