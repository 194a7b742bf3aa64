/*
 * Shared ObjectEncoder whose field descriptors are built once when the class loads. Each
 * descriptor pairs a field name with an AtProtobuf annotation, which tells the protobuf encoder
 * which tag to write.
 */
package app.logging.encode;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

/**
 * ObjectEncoder with three protobuf field tags: logEventKey=1, eventCount=2, inferenceDurationStats=3.
 */
final class LogEventEncoder3 implements ObjectEncoder {
    /**
     * Assigned first in the static block; the constructor reads no descriptors, so creating it
     * before they exist is harmless.
     */
    static final LogEventEncoder3 INSTANCE;
    private static final FieldDescriptor logEventKeyDescriptor;
    private static final FieldDescriptor eventCountDescriptor;
    private static final FieldDescriptor inferenceDurationStatsDescriptor;

    static {
        INSTANCE = new LogEventEncoder3();
        // Each descriptor is built in the same three steps: name the field, attach an AtProtobuf
        // property carrying its tag, then build.
        FieldDescriptor.Builder logEventKeyBuilder = FieldDescriptor.builder("logEventKey");
        AtProtobuf logEventKeyBuilder2 = new AtProtobuf();
        logEventKeyBuilder2.tag(1);
        logEventKeyDescriptor = logEventKeyBuilder.withProperty(logEventKeyBuilder2.build()).build();
        FieldDescriptor.Builder eventCountBuilder = FieldDescriptor.builder("eventCount");
        AtProtobuf eventCountBuilder2 = new AtProtobuf();
        eventCountBuilder2.tag(2);
        eventCountDescriptor = eventCountBuilder.withProperty(eventCountBuilder2.build()).build();
        FieldDescriptor.Builder inferenceDurationStatsBuilder = FieldDescriptor.builder("inferenceDurationStats");
        AtProtobuf inferenceDurationStatsBuilder2 = new AtProtobuf();
        inferenceDurationStatsBuilder2.tag(3);
        inferenceDurationStatsDescriptor = inferenceDurationStatsBuilder.withProperty(inferenceDurationStatsBuilder2.build()).build();
    }

    /**
     * Private so that INSTANCE is the only instance.
     */
    private LogEventEncoder3() {
    }

    @Override
    public final void encode(Object obj, Object encodingContext) {
        android.support.v4.media.UncreatedTypeCast.check(obj);
        // The context argument must be an ObjectEncoderContext, or this cast throws
        // ClassCastException.
        ObjectEncoderContext encodingContext2 = (ObjectEncoderContext)encodingContext;
        // Always ends with a NullPointerException.
        throw null;
    }
}
