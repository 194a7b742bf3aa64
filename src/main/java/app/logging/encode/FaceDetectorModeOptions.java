package app.logging.encode;

import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

/** Encoder holding the field descriptors of face detector mode options. */
final class FaceDetectorModeOptions implements ObjectEncoder {

    /**
     * Shared single instance; the private constructor keeps it the only one.
     */
    static final FaceDetectorModeOptions INSTANCE = new FaceDetectorModeOptions();

    /**
     * Tags 1 to 6 follow declaration order; minFaceSize reuses tag 6 as in FaceDetectorOptions,
     * which is allowed because the two encoders are separate.
     */
    private static final FieldDescriptor landmarkModeDescriptor;

    private static final FieldDescriptor classificationModeDescriptor;

    private static final FieldDescriptor performanceModeDescriptor;

    private static final FieldDescriptor contourModeDescriptor;

    private static final FieldDescriptor isTrackingEnabledDescriptor;

    private static final FieldDescriptor minFaceSizeDescriptor;

    static {
        FieldDescriptor.FieldDescriptorBuilder landmarkModeBuilder =
                FieldDescriptor.builder("landmarkMode");
        ProtobufTagBuilder landmarkModeTag = new ProtobufTagBuilder();
        landmarkModeTag.tag(1);
        landmarkModeDescriptor =
                landmarkModeBuilder.withProperty(landmarkModeTag.build()).build();

        FieldDescriptor.FieldDescriptorBuilder classificationModeBuilder =
                FieldDescriptor.builder("classificationMode");
        ProtobufTagBuilder classificationModeTag = new ProtobufTagBuilder();
        classificationModeTag.tag(2);
        classificationModeDescriptor =
                classificationModeBuilder.withProperty(classificationModeTag.build()).build();

        FieldDescriptor.FieldDescriptorBuilder performanceModeBuilder =
                FieldDescriptor.builder("performanceMode");
        ProtobufTagBuilder performanceModeTag = new ProtobufTagBuilder();
        performanceModeTag.tag(3);
        performanceModeDescriptor =
                performanceModeBuilder.withProperty(performanceModeTag.build()).build();

        FieldDescriptor.FieldDescriptorBuilder contourModeBuilder =
                FieldDescriptor.builder("contourMode");
        ProtobufTagBuilder contourModeTag = new ProtobufTagBuilder();
        contourModeTag.tag(4);
        contourModeDescriptor =
                contourModeBuilder.withProperty(contourModeTag.build()).build();

        FieldDescriptor.FieldDescriptorBuilder isTrackingEnabledBuilder =
                FieldDescriptor.builder("isTrackingEnabled");
        ProtobufTagBuilder isTrackingEnabledTag = new ProtobufTagBuilder();
        isTrackingEnabledTag.tag(5);
        isTrackingEnabledDescriptor =
                isTrackingEnabledBuilder.withProperty(isTrackingEnabledTag.build()).build();

        // Tag 6 is the highest in use; a new field would take 7.
        FieldDescriptor.FieldDescriptorBuilder minFaceSizeBuilder =
                FieldDescriptor.builder("minFaceSize");
        ProtobufTagBuilder minFaceSizeTag = new ProtobufTagBuilder();
        minFaceSizeTag.tag(6);
        minFaceSizeDescriptor =
                minFaceSizeBuilder.withProperty(minFaceSizeTag.build()).build();
    }

    private FaceDetectorModeOptions() {}

    @Override
    public final void encode(Object value, Object context) {
        // The value goes through this call before the method throws.
        android.support.v4.media.OooO00o_2.OooO00o(value);
        // A context of the wrong type fails here with ClassCastException before the throw.
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        // Encoding this type is not supported; it always throws.
        throw null;
    }


}
