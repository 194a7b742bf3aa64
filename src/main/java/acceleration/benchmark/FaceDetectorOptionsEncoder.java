package acceleration.benchmark;

final class FaceDetectorOptionsEncoder implements EncoderCore.ObjectEncoder {
    /**
     * Shared stateless singleton. The private constructor keeps this the only instance.
     */
    static final FaceDetectorOptionsEncoder INSTANCE = new FaceDetectorOptionsEncoder();
    /**
     * The six keys take tags 1 to 6 in declaration order. Field names must match the static block
     * exactly.
     */
    private static final EncoderCore.FieldDescriptor landmarkModeKey;
    private static final EncoderCore.FieldDescriptor classificationModeKey;
    private static final EncoderCore.FieldDescriptor performanceModeKey;
    private static final EncoderCore.FieldDescriptor contourModeKey;
    private static final EncoderCore.FieldDescriptor trackingEnabledKey;
    private static final EncoderCore.FieldDescriptor minFaceSizeKey;

    private FaceDetectorOptionsEncoder() {
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        android.support.v4.media.OooO00o_2.OooO00o(obj);
        EncoderCore.ObjectEncoderContext objectEncoderContext = (EncoderCore.ObjectEncoderContext) obj2;
        throw null;
    }

    static {
        EncoderCore.FieldDescriptor.FieldDescriptorBuilder landmarkModeBuilder = EncoderCore.FieldDescriptor.builder("landmarkMode");
        ProtoTagBuilder landmarkModeTag = new ProtoTagBuilder();
        landmarkModeTag.setTag(1);
        landmarkModeKey = landmarkModeBuilder.withProperty(landmarkModeTag.build()).build();
        EncoderCore.FieldDescriptor.FieldDescriptorBuilder classificationModeBuilder = EncoderCore.FieldDescriptor.builder("classificationMode");
        ProtoTagBuilder classificationModeTag = new ProtoTagBuilder();
        classificationModeTag.setTag(2);
        classificationModeKey = classificationModeBuilder.withProperty(classificationModeTag.build()).build();
        EncoderCore.FieldDescriptor.FieldDescriptorBuilder performanceModeBuilder = EncoderCore.FieldDescriptor.builder("performanceMode");
        ProtoTagBuilder performanceModeTag = new ProtoTagBuilder();
        performanceModeTag.setTag(3);
        performanceModeKey = performanceModeBuilder.withProperty(performanceModeTag.build()).build();
        EncoderCore.FieldDescriptor.FieldDescriptorBuilder contourModeBuilder = EncoderCore.FieldDescriptor.builder("contourMode");
        ProtoTagBuilder contourModeTag = new ProtoTagBuilder();
        contourModeTag.setTag(4);
        contourModeKey = contourModeBuilder.withProperty(contourModeTag.build()).build();
        // The field name here is "isTrackingEnabled" while the constant is trackingEnabledKey, so
        // the encoded name is not the constant's name.
        EncoderCore.FieldDescriptor.FieldDescriptorBuilder trackingEnabledBuilder = EncoderCore.FieldDescriptor.builder("isTrackingEnabled");
        ProtoTagBuilder trackingEnabledTag = new ProtoTagBuilder();
        trackingEnabledTag.setTag(5);
        trackingEnabledKey = trackingEnabledBuilder.withProperty(trackingEnabledTag.build()).build();
        EncoderCore.FieldDescriptor.FieldDescriptorBuilder minFaceSizeBuilder = EncoderCore.FieldDescriptor.builder("minFaceSize");
        ProtoTagBuilder minFaceSizeTag = new ProtoTagBuilder();
        minFaceSizeTag.setTag(6);
        minFaceSizeKey = minFaceSizeBuilder.withProperty(minFaceSizeTag.build()).build();
    }
}
