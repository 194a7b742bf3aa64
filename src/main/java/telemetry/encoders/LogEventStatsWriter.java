package telemetry.encoders;

import encoding.EncodingContext;
import encoding.FieldSpec;
import encoding.TypedEncoder;
import java.io.IOException;

/**
 * The one encoder in this group that actually writes its fields, reading them from an
 * InvocationData.
 */
final class LogEventStatsWriter implements TypedEncoder {
    static final LogEventStatsWriter INSTANCE = new LogEventStatsWriter();
    private static final FieldSpec logEventKeyDescriptor;
    private static final FieldSpec eventCountDescriptor;
    private static final FieldSpec inferenceDurationStatsDescriptor;

    private LogEventStatsWriter() {
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        InvocationData invocationData = (InvocationData) obj;
        EncodingContext objectEncoderContext = (EncodingContext) obj2;
        // Whatever the getters return, null included, is passed straight to the context; this
        // method does no checking of its own.
        objectEncoderContext.add(logEventKeyDescriptor, invocationData.getLogEventKey());
        objectEncoderContext.add(eventCountDescriptor, invocationData.getEventCount());
        objectEncoderContext.add(inferenceDurationStatsDescriptor, invocationData.getInferenceDurationStats());
    }

    static {
        // Tag numbers must match the other encoders using these names (1 logEventKey, 2
        // eventCount, 3 inferenceDurationStats).
        FieldSpec.Builder of = FieldSpec.of("logEventKey");
        FieldTagBuilder fieldTagBuilder = new FieldTagBuilder();
        fieldTagBuilder.key(1);
        logEventKeyDescriptor = of.tag(fieldTagBuilder.build()).build();
        FieldSpec.Builder of2 = FieldSpec.of("eventCount");
        FieldTagBuilder fieldTagBuilder2 = new FieldTagBuilder();
        fieldTagBuilder2.key(2);
        eventCountDescriptor = of2.tag(fieldTagBuilder2.build()).build();
        FieldSpec.Builder of3 = FieldSpec.of("inferenceDurationStats");
        FieldTagBuilder fieldTagBuilder3 = new FieldTagBuilder();
        fieldTagBuilder3.key(3);
        inferenceDurationStatsDescriptor = of3.tag(fieldTagBuilder3.build()).build();
    }
}
