package telemetry.encoders;

import android.support.v4.media.EncodedValueCheck;
import telemetry.encoders.EncoderCore.FieldDescriptor;
import telemetry.encoders.EncoderCore.FieldDescriptor.FieldDescriptorBuilder;
import telemetry.encoders.EncoderCore.ObjectEncoder;
import telemetry.encoders.EncoderCore.ObjectEncoderContext;

/**
 * Singleton encoder for a processing event. Its field layout matches ProcessingResultLogEvent tag
 * for tag.
 */
final class ProcessingLogEvent implements ObjectEncoder {
    static final ProcessingLogEvent INSTANCE = new ProcessingLogEvent();
    private static final FieldDescriptor durationMs;
    private static final FieldDescriptor errorCode;
    private static final FieldDescriptor options;
    private static final FieldDescriptor pageCount;

    static {
        // Tags run 1 to 4 in declaration order: durationMs, errorCode, options, pageCount. Keep
        // them unique and stable.
        FieldDescriptorBuilder builder = FieldDescriptor.builder("durationMs");
        ProtobufTagBuilder tagBuilder = new ProtobufTagBuilder();
        tagBuilder.tag(1);
        durationMs = builder.withProperty(tagBuilder.build()).build();
        builder = FieldDescriptor.builder("errorCode");
        tagBuilder = new ProtobufTagBuilder();
        tagBuilder.tag(2);
        errorCode = builder.withProperty(tagBuilder.build()).build();
        builder = FieldDescriptor.builder("options");
        tagBuilder = new ProtobufTagBuilder();
        tagBuilder.tag(3);
        options = builder.withProperty(tagBuilder.build()).build();
        builder = FieldDescriptor.builder("pageCount");
        tagBuilder = new ProtobufTagBuilder();
        tagBuilder.tag(4);
        pageCount = builder.withProperty(tagBuilder.build()).build();
    }

    private ProcessingLogEvent() {
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        // The check on the value runs before the context cast.
        EncodedValueCheck.check(obj);
        // A context of any other type throws ClassCastException here.
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        // Encoding always fails here.
        throw null;
    }
}
