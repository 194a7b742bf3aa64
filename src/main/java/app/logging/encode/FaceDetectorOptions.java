/*
 * Describes face detector options for protobuf encoding through one shared ObjectEncoder. Six
 * field names, from mode to minFaceSize, are bound to tags 1 to 6 in the static block when the
 * class loads. The encode method adds none of them to the context and ends by throwing.
 */
package app.logging.encode;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

/** ObjectEncoder holding the field descriptors of face detector options. */
final class FaceDetectorOptions implements ObjectEncoder {

    /**
     * Static initializers run top to bottom, so this instance is built while the descriptor fields
     * are still null. The constructor must not touch them.
     */
    static final FaceDetectorOptions INSTANCE = new FaceDetectorOptions();

    /**
     * Tags run from 1 for mode to 6 for minFaceSize, in declaration order.
     */
    private static final FieldDescriptor modeDescriptor;

    private static final FieldDescriptor landmarkDescriptor;

    private static final FieldDescriptor classificationDescriptor;

    /**
     * prominentFaceOnly takes tag 4, between classification at 3 and tracking at 5. Protobuf
     * matches fields by these numbers, not by their names.
     */
    private static final FieldDescriptor prominentFaceOnlyDescriptor;

    private static final FieldDescriptor trackingDescriptor;

    private static final FieldDescriptor minFaceSizeDescriptor;

    static {
        // For mode, the chain yields a descriptor named "mode" whose protobuf annotation carries
        // tag 1. The other five blocks repeat this pattern.
        FieldDescriptor.Builder modeBuilder =
                FieldDescriptor.builder("mode");
        AtProtobuf modeTag = new AtProtobuf();
        modeTag.tag(1);
        modeDescriptor =
                modeBuilder.withProperty(modeTag.build()).build();

        FieldDescriptor.Builder landmarkBuilder =
                FieldDescriptor.builder("landmark");
        AtProtobuf landmarkTag = new AtProtobuf();
        landmarkTag.tag(2);
        landmarkDescriptor =
                landmarkBuilder.withProperty(landmarkTag.build()).build();

        FieldDescriptor.Builder classificationBuilder =
                FieldDescriptor.builder("classification");
        AtProtobuf classificationTag = new AtProtobuf();
        classificationTag.tag(3);
        classificationDescriptor =
                classificationBuilder.withProperty(classificationTag.build()).build();

        FieldDescriptor.Builder prominentFaceOnlyBuilder =
                FieldDescriptor.builder("prominentFaceOnly");
        AtProtobuf prominentFaceOnlyTag = new AtProtobuf();
        prominentFaceOnlyTag.tag(4);
        prominentFaceOnlyDescriptor =
                prominentFaceOnlyBuilder.withProperty(prominentFaceOnlyTag.build()).build();

        FieldDescriptor.Builder trackingBuilder =
                FieldDescriptor.builder("tracking");
        AtProtobuf trackingTag = new AtProtobuf();
        trackingTag.tag(5);
        trackingDescriptor =
                trackingBuilder.withProperty(trackingTag.build()).build();

        FieldDescriptor.Builder minFaceSizeBuilder =
                FieldDescriptor.builder("minFaceSize");
        AtProtobuf minFaceSizeTag = new AtProtobuf();
        minFaceSizeTag.tag(6);
        minFaceSizeDescriptor =
                minFaceSizeBuilder.withProperty(minFaceSizeTag.build()).build();
    }

    private FaceDetectorOptions() {}

    @Override
    public final void encode(Object value, Object context) {
        android.support.v4.media.UncreatedTypeCast.check(value);
        // A context of another type fails with ClassCastException here. Otherwise the throw of
        // null produces a NullPointerException.
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        // Encoding this type is not supported; it always throws.
        throw null;
    }

}
