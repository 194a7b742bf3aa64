package telemetry.encoders;

import android.support.v4.media.EncodedValueCheck;
import telemetry.encoders.EncoderCore.FieldDescriptor;
import telemetry.encoders.EncoderCore.FieldDescriptor.FieldDescriptorBuilder;
import telemetry.encoders.EncoderCore.ObjectEncoder;
import telemetry.encoders.EncoderCore.ObjectEncoderContext;

/**
 * Singleton encoder describing a model by its name, type, version and featureLevel.
 */
final class ModelInfoLogEvent implements ObjectEncoder {
    static final ModelInfoLogEvent INSTANCE = new ModelInfoLogEvent();
    private static final FieldDescriptor name;
    private static final FieldDescriptor type;
    private static final FieldDescriptor version;
    private static final FieldDescriptor featureLevel;

    static {
        // Field numbers 1 to 4 follow declaration order. Adding a field needs a new number, 5 or
        // above, not a reused one.
        FieldDescriptorBuilder builder = FieldDescriptor.builder("name");
        ProtobufTagBuilder tagBuilder = new ProtobufTagBuilder();
        tagBuilder.tag(1);
        name = builder.withProperty(tagBuilder.build()).build();
        builder = FieldDescriptor.builder("type");
        tagBuilder = new ProtobufTagBuilder();
        tagBuilder.tag(2);
        type = builder.withProperty(tagBuilder.build()).build();
        builder = FieldDescriptor.builder("version");
        tagBuilder = new ProtobufTagBuilder();
        tagBuilder.tag(3);
        version = builder.withProperty(tagBuilder.build()).build();
        builder = FieldDescriptor.builder("featureLevel");
        tagBuilder = new ProtobufTagBuilder();
        tagBuilder.tag(4);
        featureLevel = builder.withProperty(tagBuilder.build()).build();
    }

    private ModelInfoLogEvent() {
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
