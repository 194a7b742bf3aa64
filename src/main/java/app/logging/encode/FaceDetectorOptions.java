package app.logging.encode;

import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

/** Encoder holding the field descriptors of face detector options. */
final class FaceDetectorOptions implements ObjectEncoder {

    /**
     * Shared single instance; the private constructor keeps it the only one.
     */
    static final FaceDetectorOptions INSTANCE = new FaceDetectorOptions();

    /**
     * Tags 1 to 6 follow declaration order and must stay unique within this encoder.
     */
    private static final FieldDescriptor modeDescriptor;

    private static final FieldDescriptor landmarkDescriptor;

    private static final FieldDescriptor classificationDescriptor;

    private static final FieldDescriptor prominentFaceOnlyDescriptor;

    private static final FieldDescriptor trackingDescriptor;

    private static final FieldDescriptor minFaceSizeDescriptor;

    static {
        FieldDescriptor.FieldDescriptorBuilder modeBuilder =
                FieldDescriptor.builder("mode");
        ProtobufTagBuilder modeTag = new ProtobufTagBuilder();
        modeTag.tag(1);
        modeDescriptor =
                modeBuilder.withProperty(modeTag.build()).build();

        FieldDescriptor.FieldDescriptorBuilder landmarkBuilder =
                FieldDescriptor.builder("landmark");
        ProtobufTagBuilder landmarkTag = new ProtobufTagBuilder();
        landmarkTag.tag(2);
        landmarkDescriptor =
                landmarkBuilder.withProperty(landmarkTag.build()).build();

        FieldDescriptor.FieldDescriptorBuilder classificationBuilder =
                FieldDescriptor.builder("classification");
        ProtobufTagBuilder classificationTag = new ProtobufTagBuilder();
        classificationTag.tag(3);
        classificationDescriptor =
                classificationBuilder.withProperty(classificationTag.build()).build();

        FieldDescriptor.FieldDescriptorBuilder prominentFaceOnlyBuilder =
                FieldDescriptor.builder("prominentFaceOnly");
        ProtobufTagBuilder prominentFaceOnlyTag = new ProtobufTagBuilder();
        prominentFaceOnlyTag.tag(4);
        prominentFaceOnlyDescriptor =
                prominentFaceOnlyBuilder.withProperty(prominentFaceOnlyTag.build()).build();

        FieldDescriptor.FieldDescriptorBuilder trackingBuilder =
                FieldDescriptor.builder("tracking");
        ProtobufTagBuilder trackingTag = new ProtobufTagBuilder();
        trackingTag.tag(5);
        trackingDescriptor =
                trackingBuilder.withProperty(trackingTag.build()).build();

        // Tag 6 is the highest in use here; a new field would take 7.
        FieldDescriptor.FieldDescriptorBuilder minFaceSizeBuilder =
                FieldDescriptor.builder("minFaceSize");
        ProtobufTagBuilder minFaceSizeTag = new ProtobufTagBuilder();
        minFaceSizeTag.tag(6);
        minFaceSizeDescriptor =
                minFaceSizeBuilder.withProperty(minFaceSizeTag.build()).build();
    }

    private FaceDetectorOptions() {}

    @Override
    public final void encode(Object value, Object context) {
        // The value goes through this call first, so its effect happens before the throw.
        android.support.v4.media.OooO00o_2.OooO00o(value);
        // A context of the wrong type fails here with ClassCastException before the throw is
        // reached.
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        // Encoding this type is not supported; it always throws.
        throw null;
    }


}
