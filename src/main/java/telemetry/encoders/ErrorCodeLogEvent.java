package telemetry.encoders;

import android.support.v4.media.EncodedValueCheck;
import telemetry.encoders.EncoderCore.FieldDescriptor;
import telemetry.encoders.EncoderCore.FieldDescriptor.FieldDescriptorBuilder;
import telemetry.encoders.EncoderCore.ObjectEncoder;
import telemetry.encoders.EncoderCore.ObjectEncoderContext;

/**
 * Singleton encoder for an event with the single field errorCode.
 */
final class ErrorCodeLogEvent implements ObjectEncoder {
    static final ErrorCodeLogEvent INSTANCE = new ErrorCodeLogEvent();
    private static final FieldDescriptor errorCode;

    static {
        // errorCode uses field number 1; changing it breaks decoding of payloads that were already
        // written.
        FieldDescriptorBuilder builder = FieldDescriptor.builder("errorCode");
        ProtobufTagBuilder tagBuilder = new ProtobufTagBuilder();
        tagBuilder.tag(1);
        errorCode = builder.withProperty(tagBuilder.build()).build();
    }

    private ErrorCodeLogEvent() {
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
