package telemetry.encoders;

import android.support.v4.media.EncodedValueCheck;
import telemetry.encoders.EncoderCore.FieldDescriptor;
import telemetry.encoders.EncoderCore.FieldDescriptor.FieldDescriptorBuilder;
import telemetry.encoders.EncoderCore.ObjectEncoder;
import telemetry.encoders.EncoderCore.ObjectEncoderContext;

/**
 * Singleton encoder with the same four fields and tags as ProcessingLogEvent. A change to one
 * layout leaves the other untouched.
 */
final class ProcessingResultLogEvent implements ObjectEncoder {
    static final ProcessingResultLogEvent INSTANCE = new ProcessingResultLogEvent();
    private static final FieldDescriptor durationMs;
    private static final FieldDescriptor errorCode;
    private static final FieldDescriptor options;
    private static final FieldDescriptor pageCount;

    static {
        // Tags run 1 to 4: durationMs, errorCode, options, pageCount. Renumbering one would
        // misread stored payloads.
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

    private ProcessingResultLogEvent() {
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
