package telemetry.encoders;

import android.support.v4.media.EncodedValueCheck;
import telemetry.encoders.EncoderCore.FieldDescriptor;
import telemetry.encoders.EncoderCore.FieldDescriptor.FieldDescriptorBuilder;
import telemetry.encoders.EncoderCore.ObjectEncoder;
import telemetry.encoders.EncoderCore.ObjectEncoderContext;

/**
 * Singleton encoder pairing the options with an errorCode.
 */
final class OptionsErrorLogEvent implements ObjectEncoder {
    static final OptionsErrorLogEvent INSTANCE = new OptionsErrorLogEvent();
    private static final FieldDescriptor options;
    private static final FieldDescriptor errorCode;

    static {
        // options is field 1 and errorCode is field 2; these are the reverse of
        // DurationErrorLogEvent, where errorCode is 1, so the numbering cannot be shared between
        // the two classes.
        FieldDescriptorBuilder builder = FieldDescriptor.builder("options");
        ProtobufTagBuilder tagBuilder = new ProtobufTagBuilder();
        tagBuilder.tag(1);
        options = builder.withProperty(tagBuilder.build()).build();
        builder = FieldDescriptor.builder("errorCode");
        tagBuilder = new ProtobufTagBuilder();
        tagBuilder.tag(2);
        errorCode = builder.withProperty(tagBuilder.build()).build();
    }

    private OptionsErrorLogEvent() {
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
