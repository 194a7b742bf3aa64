/*
 * Describes face detector settings as a six-field protobuf message for the Firebase object encoder
 * API: landmark, classification, performance and contour modes, a tracking flag and a minimum face
 * size, tagged 1 through 6 in that order. One shared instance is exposed, and the static
 * initializer builds every field descriptor once at class load, pairing each field name with an
 * AtProtobuf tag.
 */
package vision.logging;

import com.google.firebase.encoders.proto.AtProtobuf;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

final class FaceDetectorOptionsCodec implements ObjectEncoder {
    /**
     * Declared ahead of the static block, so it exists before the descriptors do; the empty
     * constructor never touches them.
     */
    static final FaceDetectorOptionsCodec instance = new FaceDetectorOptionsCodec();
    private static final FieldDescriptor landmarkModeKey;

    private static final FieldDescriptor classificationModeKey;


    private static final FieldDescriptor performanceModeKey;


    private static final FieldDescriptor contourModeKey;


    private static final FieldDescriptor trackingEnabledKey;


    private static final FieldDescriptor minFaceSizeKey;

    private FaceDetectorOptionsCodec() {
    }

    @Override
    public final void encode(Object obj , Object context) {
        android.support.v4.media.UncreatedTypeCast.check(obj);
        // Any context that is not an ObjectEncoderContext fails this cast with ClassCastException.
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        throw null;
    }

    static {
        AtProtobuf landmarkModeTag = AtProtobuf.builder();
        landmarkModeTag.tag(1);
        landmarkModeKey =
                FieldDescriptor.builder("landmarkMode")
                        .withProperty(landmarkModeTag.build())
                        .build();
        AtProtobuf classificationModeTag = AtProtobuf.builder();
        classificationModeTag.tag(2);
        classificationModeKey =
                FieldDescriptor.builder("classificationMode")
                        .withProperty(classificationModeTag.build())
                        .build();
        AtProtobuf performanceModeTag = AtProtobuf.builder();
        performanceModeTag.tag(3);
        performanceModeKey =
                FieldDescriptor.builder("performanceMode")
                        .withProperty(performanceModeTag.build())
                        .build();
        AtProtobuf contourModeTag = AtProtobuf.builder();
        contourModeTag.tag(4);
        contourModeKey =
                FieldDescriptor.builder("contourMode")
                        .withProperty(contourModeTag.build())
                        .build();
        AtProtobuf trackingEnabledTag = AtProtobuf.builder();
        trackingEnabledTag.tag(5);
        // The descriptor name is isTrackingEnabled rather than the Java field's name. The proto
        // encoder identifies the field by tag 5, so renaming the string alone leaves the wire
        // format unchanged.
        trackingEnabledKey =
                FieldDescriptor.builder("isTrackingEnabled")
                        .withProperty(trackingEnabledTag.build())
                        .build();
        AtProtobuf minFaceSizeTag = AtProtobuf.builder();
        minFaceSizeTag.tag(6);
        // Each static final descriptor must be assigned exactly once in this block, or the class
        // will not compile.
        minFaceSizeKey =
                FieldDescriptor.builder("minFaceSize")
                        .withProperty(minFaceSizeTag.build())
                        .build();
    }
}
