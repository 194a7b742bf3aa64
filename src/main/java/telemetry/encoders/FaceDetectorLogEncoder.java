/*
 * Builds, at class load, the six FieldDescriptors of one shared Firebase ObjectEncoder via
 * AtProtobuf. They are inferenceCommonLogEvent, options, imageInfo, detectorOptions,
 * contourDetectedFaces and nonContourDetectedFaces, tagged 1 through 6 in that order. All uses of
 * INSTANCE share these static descriptors.
 */
package telemetry.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class FaceDetectorLogEncoder implements ObjectEncoder {
    /**
     * INSTANCE is initialised before the static block, so all six descriptors are null while the
     * constructor runs, and the constructor must not touch them.
     */
    static final FaceDetectorLogEncoder INSTANCE = new FaceDetectorLogEncoder();
    private static final FieldDescriptor inferenceCommonLogEvent;
    private static final FieldDescriptor options;
    private static final FieldDescriptor imageInfo;
    private static final FieldDescriptor detectorOptions;
    private static final FieldDescriptor contourDetectedFaces;
    private static final FieldDescriptor nonContourDetectedFaces;

    private FaceDetectorLogEncoder() {
    }

    /**
     * The value first passes through UncreatedTypeCast.check, then the context is cast. A context that is not an
     * ObjectEncoderContext fails here with a ClassCastException.
     */
    @Override
    public final void encode(Object value, Object context) {
        android.support.v4.media.UncreatedTypeCast.check(value);
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        // Always fails with a NullPointerException.
        throw null;
    }

    static {
        // Each descriptor follows the same three steps: start a builder with the field name, set
        // the tag on a new AtProtobuf, then attach the built annotation as the descriptor's
        // property.
        FieldDescriptor.Builder descriptorBuilder = FieldDescriptor.builder("inferenceCommonLogEvent");
        AtProtobuf fieldTagBuilder = new AtProtobuf();
        fieldTagBuilder.tag(1);
        inferenceCommonLogEvent = descriptorBuilder.withProperty(fieldTagBuilder.build()).build();
        descriptorBuilder = FieldDescriptor.builder("options");
        fieldTagBuilder = new AtProtobuf();
        fieldTagBuilder.tag(2);
        options = descriptorBuilder.withProperty(fieldTagBuilder.build()).build();
        descriptorBuilder = FieldDescriptor.builder("imageInfo");
        fieldTagBuilder = new AtProtobuf();
        fieldTagBuilder.tag(3);
        imageInfo = descriptorBuilder.withProperty(fieldTagBuilder.build()).build();
        // detectorOptions gets tag 4 here, while other encoders give it tag 1 or 2. Tags are
        // scoped to each encoder's own message, so the numbers need not match across classes.
        descriptorBuilder = FieldDescriptor.builder("detectorOptions");
        fieldTagBuilder = new AtProtobuf();
        fieldTagBuilder.tag(4);
        detectorOptions = descriptorBuilder.withProperty(fieldTagBuilder.build()).build();
        // contourDetectedFaces and nonContourDetectedFaces are separate fields with tags 5 and 6;
        // with wire type 0 their keys would be (5 << 3) = 40 and (6 << 3) = 48.
        descriptorBuilder = FieldDescriptor.builder("contourDetectedFaces");
        fieldTagBuilder = new AtProtobuf();
        fieldTagBuilder.tag(5);
        contourDetectedFaces = descriptorBuilder.withProperty(fieldTagBuilder.build()).build();
        descriptorBuilder = FieldDescriptor.builder("nonContourDetectedFaces");
        fieldTagBuilder = new AtProtobuf();
        fieldTagBuilder.tag(6);
        nonContourDetectedFaces = descriptorBuilder.withProperty(fieldTagBuilder.build()).build();
    }
}
