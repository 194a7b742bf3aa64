/*
 * Defines the protobuf field layout of a detector configuration record for a Firebase
 * ObjectEncoder: five field descriptors, detectorMode through runConfig, tagged 1 to 5 in
 * declaration order. The descriptors are static and built once in the static initializer. The
 * private constructor makes INSTANCE the only object the class creates, and callers reach the
 * encoder through it.
 */
package vision.logging;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class DetectorConfigEvent implements ObjectEncoder {
    private final static FieldDescriptor detectorModeField;
    private final static FieldDescriptor personDetectionModeField;
    private final static FieldDescriptor landmarkDetectionModeField;
    private final static FieldDescriptor preferredHardwareConfigsField;
    private final static FieldDescriptor runConfigField;
    /**
     * Initialized before the static block below because static initializers run in textual order,
     * so all five descriptor fields are still null at construction time; the constructor must stay
     * free of any use of them.
     */
    final static DetectorConfigEvent INSTANCE = new DetectorConfigEvent();

    @Override
    public final void encode(Object value, Object context) {
        android.support.v4.media.UncreatedTypeCast.check(value);
        // Reassigning the parameter still performs the cast, so a context that is not an
        // ObjectEncoderContext throws ClassCastException.
        context = (ObjectEncoderContext)context;
        // Encoding is not implemented; always fails
        throw null;
    }

    static {
        // Each descriptor pairs the field name with an AtProtobuf tag. In protobuf encoding the
        // tag, not the name, identifies the field on the wire, so tags must stay distinct and
        // unchanged once data is written.
        FieldDescriptor.Builder detectorModeBuilder = FieldDescriptor.builder("detectorMode");
        AtProtobuf detectorModeOptions = AtProtobuf.builder();
        detectorModeOptions.tag(1);
        detectorModeField = detectorModeBuilder.withProperty(detectorModeOptions.build()).build();
        FieldDescriptor.Builder personDetectionModeBuilder = FieldDescriptor.builder("personDetectionMode");
        AtProtobuf personDetectionModeOptions = AtProtobuf.builder();
        personDetectionModeOptions.tag(2);
        personDetectionModeField = personDetectionModeBuilder.withProperty(personDetectionModeOptions.build()).build();
        FieldDescriptor.Builder landmarkDetectionModeBuilder = FieldDescriptor.builder("landmarkDetectionMode");
        AtProtobuf landmarkDetectionModeOptions = AtProtobuf.builder();
        landmarkDetectionModeOptions.tag(3);
        landmarkDetectionModeField = landmarkDetectionModeBuilder.withProperty(landmarkDetectionModeOptions.build()).build();
        FieldDescriptor.Builder preferredHardwareConfigsBuilder = FieldDescriptor.builder("preferredHardwareConfigs");
        AtProtobuf preferredHardwareConfigsOptions = AtProtobuf.builder();
        preferredHardwareConfigsOptions.tag(4);
        preferredHardwareConfigsField = preferredHardwareConfigsBuilder.withProperty(preferredHardwareConfigsOptions.build()).build();
        FieldDescriptor.Builder runConfigBuilder = FieldDescriptor.builder("runConfig");
        AtProtobuf runConfigOptions = AtProtobuf.builder();
        runConfigOptions.tag(5);
        runConfigField = runConfigBuilder.withProperty(runConfigOptions.build()).build();
    }

    private DetectorConfigEvent() {
        super();
    }
}
