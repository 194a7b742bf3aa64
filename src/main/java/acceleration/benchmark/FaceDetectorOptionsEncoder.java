/*
 * Builds protobuf field descriptors for a six-field message: landmarkMode, classificationMode,
 * performanceMode, contourMode, isTrackingEnabled and minFaceSize, with tags 1 through 6 in that
 * order. The static initializer builds each descriptor once by pairing a field name with an
 * AtProtobuf tag. Because the constructor is private, INSTANCE is the only instance callers can
 * reach.
 */
package acceleration.benchmark;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class FaceDetectorOptionsEncoder implements ObjectEncoder {
    /**
     * INSTANCE is assigned before the static block runs, so the descriptors are null while this
     * constructor executes. Any constructor logic that touches them would see null.
     */
    static final FaceDetectorOptionsEncoder INSTANCE = new FaceDetectorOptionsEncoder();
    private static final FieldDescriptor landmarkModeKey;
    private static final FieldDescriptor classificationModeKey;
    private static final FieldDescriptor performanceModeKey;
    private static final FieldDescriptor contourModeKey;
    private static final FieldDescriptor trackingEnabledKey;
    private static final FieldDescriptor minFaceSizeKey;

    private FaceDetectorOptionsEncoder() {
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        android.support.v4.media.UncreatedTypeCast.check(obj);
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        throw null;
    }

    static {
        // A builder gets the field name, an AtProtobuf builder gets the tag, and the built tag is
        // attached as the descriptor's property. The tag is the protobuf field number written on
        // the wire.
        FieldDescriptor.Builder landmarkModeBuilder = FieldDescriptor.builder("landmarkMode");
        AtProtobuf landmarkModeTag = AtProtobuf.builder();
        landmarkModeTag.tag(1);
        landmarkModeKey = landmarkModeBuilder.withProperty(landmarkModeTag.build()).build();
        FieldDescriptor.Builder classificationModeBuilder = FieldDescriptor.builder("classificationMode");
        AtProtobuf classificationModeTag = AtProtobuf.builder();
        classificationModeTag.tag(2);
        classificationModeKey = classificationModeBuilder.withProperty(classificationModeTag.build()).build();
        FieldDescriptor.Builder performanceModeBuilder = FieldDescriptor.builder("performanceMode");
        AtProtobuf performanceModeTag = AtProtobuf.builder();
        performanceModeTag.tag(3);
        performanceModeKey = performanceModeBuilder.withProperty(performanceModeTag.build()).build();
        FieldDescriptor.Builder contourModeBuilder = FieldDescriptor.builder("contourMode");
        AtProtobuf contourModeTag = AtProtobuf.builder();
        contourModeTag.tag(4);
        contourModeKey = contourModeBuilder.withProperty(contourModeTag.build()).build();
        // The Java field is trackingEnabledKey, but the string given to the builder is
        // isTrackingEnabled. That string, not the Java field name, is the name the descriptor
        // carries.
        FieldDescriptor.Builder trackingEnabledBuilder = FieldDescriptor.builder("isTrackingEnabled");
        AtProtobuf trackingEnabledTag = AtProtobuf.builder();
        trackingEnabledTag.tag(5);
        trackingEnabledKey = trackingEnabledBuilder.withProperty(trackingEnabledTag.build()).build();
        // Tags run 1 to 6 with no gap and no repeat. A new field needs an unused number; the next
        // free one is 7.
        FieldDescriptor.Builder minFaceSizeBuilder = FieldDescriptor.builder("minFaceSize");
        AtProtobuf minFaceSizeTag = AtProtobuf.builder();
        minFaceSizeTag.tag(6);
        minFaceSizeKey = minFaceSizeBuilder.withProperty(minFaceSizeTag.build()).build();
    }
}
