/*
 * Singleton ObjectEncoder describing five protobuf fields, tagged 1 to 5 in this order:
 * detectorMode, personDetectionMode, landmarkDetectionMode, preferredHardwareConfigs and
 * runConfig. The descriptors and INSTANCE are all set in one static block when the class loads,
 * and each descriptor pairs its name string with an AtProtobuf tag. Its encode method writes none
 * of them: it passes the object to UncreatedTypeCast.check, casts the context and throws.
 */
package telemetry.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

/**
 * ObjectEncoder for the detector configuration fields.
 */
final class DetectorConfigSchema implements ObjectEncoder {

    private static final FieldDescriptor detectorMode;
    private static final FieldDescriptor personDetectionMode;
    private static final FieldDescriptor landmarkDetectionMode;
    private static final FieldDescriptor preferredHardwareConfigs;
    private static final FieldDescriptor runConfig;
    static final DetectorConfigSchema INSTANCE;

    static {
        // INSTANCE is built before the descriptors. This works only because the private
        // constructor reads no static field; a constructor that read one would find it not yet
        // assigned.
        INSTANCE = new DetectorConfigSchema();

        // Each block follows the same three steps: start a builder with the wire name, set the tag
        // on an AtProtobuf, then attach the built annotation with withProperty. Tags must stay
        // distinct within this schema.
        final FieldDescriptor.Builder detectorModeFieldDescriptorBuilder = FieldDescriptor.builder("detectorMode");
        final AtProtobuf detectorModeFieldTagBuilder = new AtProtobuf();
        detectorModeFieldTagBuilder.tag(1);
        detectorMode = detectorModeFieldDescriptorBuilder.withProperty(detectorModeFieldTagBuilder.build()).build();

        final FieldDescriptor.Builder personDetectionModeFieldDescriptorBuilder = FieldDescriptor.builder("personDetectionMode");
        final AtProtobuf personDetectionModeFieldTagBuilder = new AtProtobuf();
        personDetectionModeFieldTagBuilder.tag(2);
        personDetectionMode = personDetectionModeFieldDescriptorBuilder.withProperty(personDetectionModeFieldTagBuilder.build()).build();

        final FieldDescriptor.Builder landmarkDetectionModeFieldDescriptorBuilder = FieldDescriptor.builder("landmarkDetectionMode");
        final AtProtobuf landmarkDetectionModeFieldTagBuilder = new AtProtobuf();
        landmarkDetectionModeFieldTagBuilder.tag(3);
        landmarkDetectionMode = landmarkDetectionModeFieldDescriptorBuilder.withProperty(landmarkDetectionModeFieldTagBuilder.build()).build();

        final FieldDescriptor.Builder preferredHardwareConfigsFieldDescriptorBuilder = FieldDescriptor.builder("preferredHardwareConfigs");
        final AtProtobuf preferredHardwareConfigsFieldTagBuilder = new AtProtobuf();
        preferredHardwareConfigsFieldTagBuilder.tag(4);
        preferredHardwareConfigs = preferredHardwareConfigsFieldDescriptorBuilder.withProperty(preferredHardwareConfigsFieldTagBuilder.build()).build();

        final FieldDescriptor.Builder runConfigFieldDescriptorBuilder = FieldDescriptor.builder("runConfig");
        final AtProtobuf runConfigFieldTagBuilder = new AtProtobuf();
        runConfigFieldTagBuilder.tag(5);
        runConfig = runConfigFieldDescriptorBuilder.withProperty(runConfigFieldTagBuilder.build()).build();
    }

    private DetectorConfigSchema() {
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        // The argument is handed to UncreatedTypeCast.check before anything else, so whatever that
        // call does to obj happens even though encoding then fails.
        android.support.v4.media.UncreatedTypeCast.check(obj);
        // Casting obj2 throws ClassCastException for an argument that is not an
        // ObjectEncoderContext, before the throw below is reached.
        final ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        // Encoding of this type is not supported and always fails.
        throw null;
    }
}
