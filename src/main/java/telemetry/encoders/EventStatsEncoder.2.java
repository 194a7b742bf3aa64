package telemetry.encoders;

import encoding.EncodingContext;
import encoding.FieldSpec;
import encoding.TypedEncoder;

/**
 * Singleton with the same three fields and tags as LogEventStatsWriter; encode writes none of
 * them.
 */
final class EventStatsEncoder implements TypedEncoder {
    static final EventStatsEncoder INSTANCE = new EventStatsEncoder();
    private static final FieldSpec logEventKeyDescriptor;
    private static final FieldSpec eventCountDescriptor;
    private static final FieldSpec inferenceDurationStatsDescriptor;

    private EventStatsEncoder() {
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        android.support.v4.media.CastHelper.cast(obj);
        EncodingContext objectEncoderContext = (EncodingContext) obj2;
        // Always throws a NullPointerException.
        throw null;
    }

    static {
        // Tags 1 to 3 follow declaration order and match LogEventStatsWriter.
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
