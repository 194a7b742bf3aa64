package app.logging.encode;

/**
 * Encoder with three protobuf field tags: logEventKey=1, eventCount=2, inferenceDurationStats=3.
 */
final class LogEventEncoder3 implements DataEncoding.Encoder {
    static final LogEventEncoder3 INSTANCE;
    private static final DataEncoding.FieldDescriptor logEventKeyDescriptor;
    private static final DataEncoding.FieldDescriptor eventCountDescriptor;
    private static final DataEncoding.FieldDescriptor inferenceDurationStatsDescriptor;

    static {
        INSTANCE = new LogEventEncoder3();
        DataEncoding.FieldDescriptor.FieldDescriptorBuilder logEventKeyBuilder = DataEncoding.FieldDescriptor.builder("logEventKey");
        ProtobufTagBuilder logEventKeyBuilder2 = new ProtobufTagBuilder();
        logEventKeyBuilder2.tag(1);
        logEventKeyDescriptor = logEventKeyBuilder.withProperty(logEventKeyBuilder2.build()).build();
        DataEncoding.FieldDescriptor.FieldDescriptorBuilder eventCountBuilder = DataEncoding.FieldDescriptor.builder("eventCount");
        ProtobufTagBuilder eventCountBuilder2 = new ProtobufTagBuilder();
        eventCountBuilder2.tag(2);
        eventCountDescriptor = eventCountBuilder.withProperty(eventCountBuilder2.build()).build();
        DataEncoding.FieldDescriptor.FieldDescriptorBuilder inferenceDurationStatsBuilder = DataEncoding.FieldDescriptor.builder("inferenceDurationStats");
        ProtobufTagBuilder inferenceDurationStatsBuilder2 = new ProtobufTagBuilder();
        inferenceDurationStatsBuilder2.tag(3);
        inferenceDurationStatsDescriptor = inferenceDurationStatsBuilder.withProperty(inferenceDurationStatsBuilder2.build()).build();
    }

    private LogEventEncoder3() {
    }

    @Override
    public final void encode(Object obj, Object encodingContext) {
        // The cast result is unused; any call to encode ends by throwing.
        android.support.v4.media.OooO00o_2.OooO00o(obj);
        DataEncoding.EncodingContext encodingContext2 = (DataEncoding.EncodingContext)encodingContext;
        // Always ends with a NullPointerException.
        throw null;
    }
}
