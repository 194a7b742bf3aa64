package acceleration.benchmark;

final class FaceDetectorConfigEncoder implements EncoderCore.ObjectEncoder {
    /**
     * Shared stateless singleton. The private constructor keeps this the only instance.
     */
    static final FaceDetectorConfigEncoder INSTANCE = new FaceDetectorConfigEncoder();
    /**
     * The six keys take tags 1 to 6 in declaration order. Renumbering a tag changes the encoded
     * field identity.
     */
    private static final EncoderCore.FieldDescriptor modeKey;
    private static final EncoderCore.FieldDescriptor landmarkKey;
    private static final EncoderCore.FieldDescriptor classificationKey;
    private static final EncoderCore.FieldDescriptor prominentFaceOnlyKey;
    private static final EncoderCore.FieldDescriptor trackingKey;
    private static final EncoderCore.FieldDescriptor minFaceSizeKey;

    private FaceDetectorConfigEncoder() {
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        android.support.v4.media.OooO00o_2.OooO00o(obj);
        EncoderCore.ObjectEncoderContext objectEncoderContext = (EncoderCore.ObjectEncoderContext) obj2;
        throw null;
    }

    static {
        // Each descriptor is the field name plus a ProtoTagBuilder tag, built in tag order 1 to 6.
        EncoderCore.FieldDescriptor.FieldDescriptorBuilder modeBuilder = EncoderCore.FieldDescriptor.builder("mode");
        ProtoTagBuilder modeTag = new ProtoTagBuilder();
        modeTag.setTag(1);
        modeKey = modeBuilder.withProperty(modeTag.build()).build();
        EncoderCore.FieldDescriptor.FieldDescriptorBuilder landmarkBuilder = EncoderCore.FieldDescriptor.builder("landmark");
        ProtoTagBuilder landmarkTag = new ProtoTagBuilder();
        landmarkTag.setTag(2);
        landmarkKey = landmarkBuilder.withProperty(landmarkTag.build()).build();
        EncoderCore.FieldDescriptor.FieldDescriptorBuilder classificationBuilder = EncoderCore.FieldDescriptor.builder("classification");
        ProtoTagBuilder classificationTag = new ProtoTagBuilder();
        classificationTag.setTag(3);
        classificationKey = classificationBuilder.withProperty(classificationTag.build()).build();
        EncoderCore.FieldDescriptor.FieldDescriptorBuilder prominentFaceOnlyBuilder = EncoderCore.FieldDescriptor.builder("prominentFaceOnly");
        ProtoTagBuilder prominentFaceOnlyTag = new ProtoTagBuilder();
        prominentFaceOnlyTag.setTag(4);
        prominentFaceOnlyKey = prominentFaceOnlyBuilder.withProperty(prominentFaceOnlyTag.build()).build();
        EncoderCore.FieldDescriptor.FieldDescriptorBuilder trackingBuilder = EncoderCore.FieldDescriptor.builder("tracking");
        ProtoTagBuilder trackingTag = new ProtoTagBuilder();
        trackingTag.setTag(5);
        trackingKey = trackingBuilder.withProperty(trackingTag.build()).build();
        EncoderCore.FieldDescriptor.FieldDescriptorBuilder minFaceSizeBuilder = EncoderCore.FieldDescriptor.builder("minFaceSize");
        ProtoTagBuilder minFaceSizeTag = new ProtoTagBuilder();
        minFaceSizeTag.setTag(6);
        minFaceSizeKey = minFaceSizeBuilder.withProperty(minFaceSizeTag.build()).build();
    }
}
