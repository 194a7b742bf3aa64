/*
 * Describes face detector mode options for protobuf encoding through one shared ObjectEncoder. Six
 * field names are bound to tags 1 to 6 in the static block at class load, and the descriptors do
 * not change after that. The encode method adds none of them to the context and ends by throwing.
 */
package app.logging.encode;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

/** ObjectEncoder holding the field descriptors of face detector mode options. */
final class FaceDetectorModeOptions implements ObjectEncoder {

    /**
     * This instance is created before the static block runs, because static initializers run in
     * textual order. The empty constructor must keep away from the descriptors, which are still
     * null at that moment.
     */
    static final FaceDetectorModeOptions INSTANCE = new FaceDetectorModeOptions();

    /**
     * landmarkMode takes tag 1 and minFaceSize takes tag 6. The numbers follow declaration order,
     * so each field in this class gets a distinct number.
     */
    private static final FieldDescriptor landmarkModeDescriptor;

    private static final FieldDescriptor classificationModeDescriptor;

    private static final FieldDescriptor performanceModeDescriptor;

    private static final FieldDescriptor contourModeDescriptor;

    private static final FieldDescriptor isTrackingEnabledDescriptor;

    private static final FieldDescriptor minFaceSizeDescriptor;

    static {
        // Traced for the first field, the chain yields a descriptor named "landmarkMode" whose
        // protobuf annotation carries tag 1.
        FieldDescriptor.Builder landmarkModeBuilder =
                FieldDescriptor.builder("landmarkMode");
        AtProtobuf landmarkModeTag = new AtProtobuf();
        landmarkModeTag.tag(1);
        landmarkModeDescriptor =
                landmarkModeBuilder.withProperty(landmarkModeTag.build()).build();

        FieldDescriptor.Builder classificationModeBuilder =
                FieldDescriptor.builder("classificationMode");
        AtProtobuf classificationModeTag = new AtProtobuf();
        classificationModeTag.tag(2);
        classificationModeDescriptor =
                classificationModeBuilder.withProperty(classificationModeTag.build()).build();

        FieldDescriptor.Builder performanceModeBuilder =
                FieldDescriptor.builder("performanceMode");
        AtProtobuf performanceModeTag = new AtProtobuf();
        performanceModeTag.tag(3);
        performanceModeDescriptor =
                performanceModeBuilder.withProperty(performanceModeTag.build()).build();

        FieldDescriptor.Builder contourModeBuilder =
                FieldDescriptor.builder("contourMode");
        AtProtobuf contourModeTag = new AtProtobuf();
        contourModeTag.tag(4);
        contourModeDescriptor =
                contourModeBuilder.withProperty(contourModeTag.build()).build();

        FieldDescriptor.Builder isTrackingEnabledBuilder =
                FieldDescriptor.builder("isTrackingEnabled");
        AtProtobuf isTrackingEnabledTag = new AtProtobuf();
        isTrackingEnabledTag.tag(5);
        isTrackingEnabledDescriptor =
                isTrackingEnabledBuilder.withProperty(isTrackingEnabledTag.build()).build();

        // FaceDetectorOptions also has a minFaceSize at tag 6, but each class builds its own
        // descriptor, so changing this one leaves the other as it is.
        FieldDescriptor.Builder minFaceSizeBuilder =
                FieldDescriptor.builder("minFaceSize");
        AtProtobuf minFaceSizeTag = new AtProtobuf();
        minFaceSizeTag.tag(6);
        minFaceSizeDescriptor =
                minFaceSizeBuilder.withProperty(minFaceSizeTag.build()).build();
    }

    private FaceDetectorModeOptions() {}

    @Override
    public final void encode(Object value, Object context) {
        android.support.v4.media.UncreatedTypeCast.check(value);
        // A context of another type fails with ClassCastException here, before the throw of null
        // raises a NullPointerException.
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        // Encoding this type is not supported; it always throws.
        throw null;
    }

}
