package telemetry.encoders;

import android.support.v4.media.EncodedValueCheck;
import telemetry.encoders.EncoderCore.FieldDescriptor;
import telemetry.encoders.EncoderCore.FieldDescriptor.FieldDescriptorBuilder;
import telemetry.encoders.EncoderCore.ObjectEncoder;
import telemetry.encoders.EncoderCore.ObjectEncoderContext;

/**
 * Singleton encoder whose only field is options.
 */
final class OptionsLogEvent implements ObjectEncoder {
    static final OptionsLogEvent INSTANCE = new OptionsLogEvent();
    private static final FieldDescriptor options;

    static {
        // options is field 1 here but field 2 or 3 in other events, so the tag is local to this
        // message.
        FieldDescriptorBuilder builder = FieldDescriptor.builder("options");
        ProtobufTagBuilder tagBuilder = new ProtobufTagBuilder();
        tagBuilder.tag(1);
        options = builder.withProperty(tagBuilder.build()).build();
    }

    private OptionsLogEvent() {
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
