package acceleration.benchmark;

import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

/**
 * Stateless singleton encoder whose descriptors map three fields to proto tags 1 to 3.
 */
final class InferenceEventEncoder2 implements ObjectEncoder {
    static final InferenceEventEncoder2 INSTANCE = new InferenceEventEncoder2();
    private static final FieldDescriptor inferenceCommonLogEventDescriptor;
    private static final FieldDescriptor optionsDescriptor;
    private static final FieldDescriptor imageInfoDescriptor;

    static {
        // Changing a tag number changes the field's wire identity.
        inferenceCommonLogEventDescriptor = FieldDescriptor.builder("inferenceCommonLogEvent").withProperty(new ProtoTagBuilder().setTag(1).build()).build();
        optionsDescriptor = FieldDescriptor.builder("options").withProperty(new ProtoTagBuilder().setTag(2).build()).build();
        imageInfoDescriptor = FieldDescriptor.builder("imageInfo").withProperty(new ProtoTagBuilder().setTag(3).build()).build();
    }

    private InferenceEventEncoder2() {
    }

    @Override
    public final void encode(Object value, Object encoderContext) {
        android.support.v4.media.TypeCheck.check(value);
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) encoderContext;
        throw null;
    }
}
