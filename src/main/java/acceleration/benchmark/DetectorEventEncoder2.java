package acceleration.benchmark;

final class DetectorEventEncoder2 implements EncoderCore.ObjectEncoder {
    /**
     * Shared stateless singleton. The private constructor keeps this the only instance.
     */
    static final DetectorEventEncoder2 INSTANCE = new DetectorEventEncoder2();
    /**
     * The three keys take tags 1 to 3 in declaration order.
     */
    private static final EncoderCore.FieldDescriptor detectorOptionsKey;
    private static final EncoderCore.FieldDescriptor eventTypeKey;
    private static final EncoderCore.FieldDescriptor errorCodeKey;

    private DetectorEventEncoder2() {
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        android.support.v4.media.OooO00o_2.OooO00o(obj);
        EncoderCore.ObjectEncoderContext objectEncoderContext = (EncoderCore.ObjectEncoderContext) obj2;
        throw null;
    }

    static {
        // Each descriptor pairs a field name with a ProtoTagBuilder tag, built in tag order.
        EncoderCore.FieldDescriptor.FieldDescriptorBuilder detectorOptionsBuilder = EncoderCore.FieldDescriptor.builder("detectorOptions");
        ProtoTagBuilder detectorOptionsTag = new ProtoTagBuilder();
        detectorOptionsTag.setTag(1);
        detectorOptionsKey = detectorOptionsBuilder.withProperty(detectorOptionsTag.build()).build();
        EncoderCore.FieldDescriptor.FieldDescriptorBuilder eventTypeBuilder = EncoderCore.FieldDescriptor.builder("eventType");
        ProtoTagBuilder eventTypeTag = new ProtoTagBuilder();
        eventTypeTag.setTag(2);
        eventTypeKey = eventTypeBuilder.withProperty(eventTypeTag.build()).build();
        EncoderCore.FieldDescriptor.FieldDescriptorBuilder errorCodeBuilder = EncoderCore.FieldDescriptor.builder("errorCode");
        ProtoTagBuilder errorCodeTag = new ProtoTagBuilder();
        errorCodeTag.setTag(3);
        errorCodeKey = errorCodeBuilder.withProperty(errorCodeTag.build()).build();
    }
}
