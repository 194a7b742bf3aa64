/*
 * Builds protobuf field descriptors for a six-field message: mode, landmark, classification,
 * prominentFaceOnly, tracking and minFaceSize, with tags 1 through 6 in that order. The static
 * initializer creates each descriptor once, when the class initializes. Each descriptor pairs a
 * field name with an AtProtobuf tag. Because the constructor is private, INSTANCE is the single
 * shared encoder.
 */
package acceleration.benchmark;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class FaceDetectorConfigEncoder implements ObjectEncoder {
    /**
     * Static fields initialize in textual order, so this runs before the static block and every
     * descriptor is still null during construction. Keep the constructor free of them.
     */
    static final FaceDetectorConfigEncoder INSTANCE = new FaceDetectorConfigEncoder();
    private static final FieldDescriptor modeKey;
    private static final FieldDescriptor landmarkKey;
    private static final FieldDescriptor classificationKey;
    private static final FieldDescriptor prominentFaceOnlyKey;
    private static final FieldDescriptor trackingKey;
    private static final FieldDescriptor minFaceSizeKey;

    private FaceDetectorConfigEncoder() {
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        android.support.v4.media.UncreatedTypeCast.check(obj);
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        throw null;
    }

    static {
        // Each descriptor takes the same three steps: start a builder with the field name, set the
        // tag on an AtProtobuf builder, then attach the built tag as the descriptor's property.
        // The tag is the protobuf field number, so changing it changes the encoded layout.
        FieldDescriptor.Builder modeBuilder = FieldDescriptor.builder("mode");
        AtProtobuf modeTag = AtProtobuf.builder();
        modeTag.tag(1);
        modeKey = modeBuilder.withProperty(modeTag.build()).build();
        FieldDescriptor.Builder landmarkBuilder = FieldDescriptor.builder("landmark");
        AtProtobuf landmarkTag = AtProtobuf.builder();
        landmarkTag.tag(2);
        landmarkKey = landmarkBuilder.withProperty(landmarkTag.build()).build();
        FieldDescriptor.Builder classificationBuilder = FieldDescriptor.builder("classification");
        AtProtobuf classificationTag = AtProtobuf.builder();
        classificationTag.tag(3);
        classificationKey = classificationBuilder.withProperty(classificationTag.build()).build();
        FieldDescriptor.Builder prominentFaceOnlyBuilder = FieldDescriptor.builder("prominentFaceOnly");
        AtProtobuf prominentFaceOnlyTag = AtProtobuf.builder();
        prominentFaceOnlyTag.tag(4);
        prominentFaceOnlyKey = prominentFaceOnlyBuilder.withProperty(prominentFaceOnlyTag.build()).build();
        FieldDescriptor.Builder trackingBuilder = FieldDescriptor.builder("tracking");
        AtProtobuf trackingTag = AtProtobuf.builder();
        trackingTag.tag(5);
        trackingKey = trackingBuilder.withProperty(trackingTag.build()).build();
        FieldDescriptor.Builder minFaceSizeBuilder = FieldDescriptor.builder("minFaceSize");
        AtProtobuf minFaceSizeTag = AtProtobuf.builder();
        minFaceSizeTag.tag(6);
        minFaceSizeKey = minFaceSizeBuilder.withProperty(minFaceSizeTag.build()).build();
    }
}
