package telemetry.encoders;

import encodercore.EncoderContext;
import encodercore.FieldDescriptor;
import encodercore.ObjectEncoder;

/**
 * Encoder for three fields tagged 1 to 3, with the same layout as the other inference encoders in
 * this package.
 */
final class InferenceResultEncoder implements ObjectEncoder {
    static final InferenceResultEncoder INSTANCE = new InferenceResultEncoder();
    private static final FieldDescriptor inferenceCommonLogEvent;
    private static final FieldDescriptor options;
    private static final FieldDescriptor imageInfo;

    private InferenceResultEncoder() {
    }

    static {
        // The field name and tag are fixed together. Tags 1 to 3 must stay unique within this
        // encoder.
        FieldDescriptor.FieldDescriptorBuilder builderAttachProtocolBuffers = FieldDescriptor.builder("inferenceCommonLogEvent");
        FieldTagBuilder fieldTagBuilder = new FieldTagBuilder();
        fieldTagBuilder.tag(1);
        inferenceCommonLogEvent = builderAttachProtocolBuffers.withProperty(fieldTagBuilder.build()).build();
        FieldDescriptor.FieldDescriptorBuilder builderAttachProtocolBuffers2 = FieldDescriptor.builder("options");
        FieldTagBuilder fieldTagBuilder2 = new FieldTagBuilder();
        fieldTagBuilder2.tag(2);
        options = builderAttachProtocolBuffers2.withProperty(fieldTagBuilder2.build()).build();
        FieldDescriptor.FieldDescriptorBuilder builderAttachProtocolBuffers3 = FieldDescriptor.builder("imageInfo");
        FieldTagBuilder fieldTagBuilder3 = new FieldTagBuilder();
        fieldTagBuilder3.tag(3);
        imageInfo = builderAttachProtocolBuffers3.withProperty(fieldTagBuilder3.build()).build();
    }

    @Override
    public final void encode(Object value, Object objectEncoderContext) {
        android.support.v4.media.OooO00o_2.OooO00o(value);
        EncoderContext context = (EncoderContext) objectEncoderContext;
        // Throwing null raises a NullPointerException, so this method never completes normally.
        throw null;
    }
}
