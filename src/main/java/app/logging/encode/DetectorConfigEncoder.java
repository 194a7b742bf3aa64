/*
 * Builds five static FieldDescriptors for detector configuration, tying each field name to an
 * AtProtobuf tag from 1 to 5, and exposes one shared encoder through INSTANCE. One descriptor is
 * set by an inline initializer and the rest by the static block. All of them are final, so every
 * use of the encoder sees the same fixed tags.
 */
package app.logging.encode;

import com.google.firebase.encoders.proto.AtProtobuf;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

/**
 * ObjectEncoder for detector configuration, with five tagged fields.
 */
final class DetectorConfigEncoder implements ObjectEncoder {
    static final DetectorConfigEncoder INSTANCE = new DetectorConfigEncoder();
    /**
     * detectorMode is set inline while the other four are set in the static block below. Java runs
     * both in textual order, so tag 1 exists before tags 2 to 5 are built.
     */
    private static final FieldDescriptor detectorMode = FieldDescriptor.builder("detectorMode")
            .withProperty(
                    new AtProtobuf().tag(1)
                            .build()
            )
            .build();
    private static final FieldDescriptor personDetectionMode;
    private static final FieldDescriptor landmarkDetectionMode;
    private static final FieldDescriptor preferredHardwareConfigs;
    private static final FieldDescriptor runConfig;

    static {
        personDetectionMode = FieldDescriptor.builder("personDetectionMode")
                .withProperty(
                        new AtProtobuf().tag(2)
                                .build()
                )
                .build();
        landmarkDetectionMode = FieldDescriptor.builder("landmarkDetectionMode")
                .withProperty(
                        new AtProtobuf().tag(3)
                                .build()
                )
                .build();
        preferredHardwareConfigs = FieldDescriptor.builder("preferredHardwareConfigs")
                .withProperty(
                        new AtProtobuf().tag(4)
                                .build()
                )
                .build();
        // Tags 1 to 5 are each used once in this class. Changing a tag changes how the field is
        // identified on the wire, while renaming the Java field does not.
        runConfig = FieldDescriptor.builder("runConfig")
                .withProperty(
                        new AtProtobuf().tag(5)
                                .build()
                )
                .build();
    }

    private DetectorConfigEncoder() {}

    /**
     * context must be an ObjectEncoderContext, or the cast throws ClassCastException.
     */
    @Override
    public final void encode(Object value, Object context) {
        android.support.v4.media.UncreatedTypeCast.check(value);
        final ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}
