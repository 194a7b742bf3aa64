package telemetry.encoders;

/**
 * Stateless encoder for inference events; tag 1 holds a common log event and tags 2 to 5 hold the
 * options, model initialization time, confidence threshold and image info.
 */
final class InferenceEventSchema2
implements EncoderCore.ObjectEncoder {
    static final InferenceEventSchema2 INSTANCE = new InferenceEventSchema2();
    private static final EncoderCore.FieldDescriptor inferenceCommonLogEventField;
    private static final EncoderCore.FieldDescriptor optionsField;
    private static final EncoderCore.FieldDescriptor modelInitializationMsField;
    private static final EncoderCore.FieldDescriptor confidenceThresholdField;
    private static final EncoderCore.FieldDescriptor imageInfoField;

    static {
        // Tag 1 is taken by the common event, so the fields specific to this event start at key 2.
        EncoderCore.FieldDescriptor.FieldDescriptorBuilder fieldDescriptorBuilder = EncoderCore.FieldDescriptor.builder("inferenceCommonLogEvent");
        FieldTagBuilder fieldTagBuilder = new FieldTagBuilder();
        fieldTagBuilder.key(1);
        inferenceCommonLogEventField = fieldDescriptorBuilder.withTag(fieldTagBuilder.build()).build();
        FieldTagBuilder fieldTagBuilder2 = new FieldTagBuilder();
        fieldTagBuilder2.key(2);
        optionsField = EncoderCore.FieldDescriptor.builder("options").withTag(fieldTagBuilder2.build()).build();
        FieldTagBuilder fieldTagBuilder3 = new FieldTagBuilder();
        fieldTagBuilder3.key(3);
        modelInitializationMsField = EncoderCore.FieldDescriptor.builder("modelInitializationMs").withTag(fieldTagBuilder3.build()).build();
        FieldTagBuilder fieldTagBuilder4 = new FieldTagBuilder();
        fieldTagBuilder4.key(4);
        confidenceThresholdField = EncoderCore.FieldDescriptor.builder("confidenceThreshold").withTag(fieldTagBuilder4.build()).build();
        FieldTagBuilder fieldTagBuilder5 = new FieldTagBuilder();
        fieldTagBuilder5.key(5);
        imageInfoField = EncoderCore.FieldDescriptor.builder("imageInfo").withTag(fieldTagBuilder5.build()).build();
    }

    private InferenceEventSchema2() {
    }

    @Override
    public final void encode(Object object, Object object2) {
        // The object is passed to a helper before the cast; its effect is not visible here.
        android.support.v4.media.OooO00o_2.OooO00o(object);
        // The cast fails with ClassCastException if the context is not an ObjectEncoderContext.
        EncoderCore.ObjectEncoderContext context = (EncoderCore.ObjectEncoderContext)object2;
        // No field is written; encoding always ends in a NullPointerException.
        throw null;
    }
}
