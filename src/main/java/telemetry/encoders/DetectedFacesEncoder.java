/*
 * Provides one shared Firebase ObjectEncoder whose static block runs once at class load and builds
 * four FieldDescriptors. The descriptors pair the names inferenceCommonLogEvent, detectorOptions,
 * imageInfo and detectedFaces with protobuf tags 1 through 4 via AtProtobuf. Callers use INSTANCE,
 * and the private constructor stops other classes from creating more.
 */
package telemetry.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class DetectedFacesEncoder implements ObjectEncoder {
    /**
     * INSTANCE is initialised before the static block below, so the four descriptors are still
     * null while the constructor runs, and the constructor must not read them.
     */
    static final DetectedFacesEncoder INSTANCE = new DetectedFacesEncoder();
    private static final FieldDescriptor inferenceCommonLogEvent;
    private static final FieldDescriptor detectorOptions;
    private static final FieldDescriptor imageInfo;
    private static final FieldDescriptor detectedFaces;

    private DetectedFacesEncoder() {
    }

    @Override
    public final void encode(Object value, Object context) {
        android.support.v4.media.UncreatedTypeCast.check(value);
        // The context arrives as Object, so a context of any other type fails here with a
        // ClassCastException.
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        // Always fails with a NullPointerException.
        throw null;
    }

    static {
        // The tag, not the order of declarations, identifies each field in the encoded output;
        // here detectedFaces carries tag 4.
        FieldDescriptor.Builder descriptorBuilder = FieldDescriptor.builder("inferenceCommonLogEvent");
        AtProtobuf fieldTagBuilder = new AtProtobuf();
        fieldTagBuilder.tag(1);
        inferenceCommonLogEvent = descriptorBuilder.withProperty(fieldTagBuilder.build()).build();
        descriptorBuilder = FieldDescriptor.builder("detectorOptions");
        fieldTagBuilder = new AtProtobuf();
        fieldTagBuilder.tag(2);
        detectorOptions = descriptorBuilder.withProperty(fieldTagBuilder.build()).build();
        descriptorBuilder = FieldDescriptor.builder("imageInfo");
        fieldTagBuilder = new AtProtobuf();
        fieldTagBuilder.tag(3);
        imageInfo = descriptorBuilder.withProperty(fieldTagBuilder.build()).build();
        descriptorBuilder = FieldDescriptor.builder("detectedFaces");
        fieldTagBuilder = new AtProtobuf();
        fieldTagBuilder.tag(4);
        detectedFaces = descriptorBuilder.withProperty(fieldTagBuilder.build()).build();
    }
}
