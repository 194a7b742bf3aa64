package telemetry.encoders;

import android.support.v4.media.EncodedValueCheck;
import telemetry.encoders.EncoderCore.FieldDescriptor;
import telemetry.encoders.EncoderCore.FieldDescriptor.FieldDescriptorBuilder;
import telemetry.encoders.EncoderCore.ObjectEncoder;
import telemetry.encoders.EncoderCore.ObjectEncoderContext;

/**
 * Singleton encoder pairing an errorCode with a durationMs.
 */
final class DurationErrorLogEvent implements ObjectEncoder {
    static final DurationErrorLogEvent INSTANCE = new DurationErrorLogEvent();
    private static final FieldDescriptor errorCode;
    private static final FieldDescriptor durationMs;

    static {
        // errorCode is field 1 and durationMs is field 2, the reverse of the processing events
        // where durationMs is 1.
        FieldDescriptorBuilder builder = FieldDescriptor.builder("errorCode");
        ProtobufTagBuilder tagBuilder = new ProtobufTagBuilder();
        tagBuilder.tag(1);
        errorCode = builder.withProperty(tagBuilder.build()).build();
        builder = FieldDescriptor.builder("durationMs");
        tagBuilder = new ProtobufTagBuilder();
        tagBuilder.tag(2);
        durationMs = builder.withProperty(tagBuilder.build()).build();
    }

    private DurationErrorLogEvent() {
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        EncodedValueCheck.check(obj);
        // A context of any other type throws ClassCastException here.
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        // Encoding always fails here.
        throw null;
    }
}
