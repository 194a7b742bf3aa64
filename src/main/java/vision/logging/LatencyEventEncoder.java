/*
 * A singleton encoder that declares four protobuf fields, durationMs, detectorOptions, eventType
 * and errorCode, with tags 1 to 4. Calling encode checks the object, casts the context and then
 * throws, so the method never completes normally.
 */
package vision.logging;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class LatencyEventEncoder implements ObjectEncoder {
    static final LatencyEventEncoder INSTANCE = new LatencyEventEncoder();
    private static final FieldDescriptor DURATION_MS;
    private static final FieldDescriptor DETECTOR_OPTIONS;
    private static final FieldDescriptor EVENT_TYPE;
    private static final FieldDescriptor ERROR_CODE;

    static {
        // Tags follow declaration order: durationMs is 1 and errorCode is 4. Each field gets its
        // own fresh AtProtobuf builder.
        FieldDescriptor.Builder durationMsBuilder = FieldDescriptor.builder("durationMs");
        AtProtobuf durationMsTag = AtProtobuf.builder();
        durationMsTag.tag(1);
        DURATION_MS = durationMsBuilder.withProperty(durationMsTag.build()).build();
        FieldDescriptor.Builder detectorOptionsBuilder = FieldDescriptor.builder("detectorOptions");
        AtProtobuf detectorOptionsTag = AtProtobuf.builder();
        detectorOptionsTag.tag(2);
        DETECTOR_OPTIONS = detectorOptionsBuilder.withProperty(detectorOptionsTag.build()).build();
        FieldDescriptor.Builder eventTypeBuilder = FieldDescriptor.builder("eventType");
        AtProtobuf eventTypeTag = AtProtobuf.builder();
        eventTypeTag.tag(3);
        EVENT_TYPE = eventTypeBuilder.withProperty(eventTypeTag.build()).build();
        FieldDescriptor.Builder errorCodeBuilder = FieldDescriptor.builder("errorCode");
        AtProtobuf errorCodeTag = AtProtobuf.builder();
        errorCodeTag.tag(4);
        ERROR_CODE = errorCodeBuilder.withProperty(errorCodeTag.build()).build();
    }

    private LatencyEventEncoder() {
    }

    @Override
    public final void encode(Object object, Object context) {
        // Runs before the cast below, so its effect on the object comes first. After that, a
        // non-ObjectEncoderContext context throws ClassCastException, and otherwise throw null
        // raises NullPointerException.
        android.support.v4.media.UncreatedTypeCast.check(object);
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        // Always fails: this event type cannot be encoded.
        throw null;
    }
}
