/*
 * Builds, at class load, the five FieldDescriptors of one shared Firebase ObjectEncoder:
 * detectorOptions gets tag 1, errorCodes tag 2, totalInitializationMs tag 3,
 * loggingInitializationMs tag 4 and otherErrors tag 5, via AtProtobuf. The static fields are
 * declared in a different order from the tags. That has no effect, because only the tag identifies
 * a field in the encoded output.
 */
package telemetry.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class DetectorErrorEncoder implements ObjectEncoder {
    /**
     * INSTANCE is built before the static block runs, so the constructor would see all five
     * descriptors as null.
     */
    static final DetectorErrorEncoder INSTANCE = new DetectorErrorEncoder();
    private static final FieldDescriptor detectorOptions;
    private static final FieldDescriptor errorCodes;
    private static final FieldDescriptor totalInitializationMs;
    private static final FieldDescriptor otherErrors;
    private static final FieldDescriptor loggingInitializationMs;

    private DetectorErrorEncoder() {
    }

    @Override
    public final void encode(Object value, Object context) {
        android.support.v4.media.UncreatedTypeCast.check(value);
        // Any context that is not an ObjectEncoderContext throws ClassCastException here.
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        // Always fails with a NullPointerException.
        throw null;
    }

    static {
        FieldDescriptor.Builder descriptorBuilder = FieldDescriptor.builder("detectorOptions");
        AtProtobuf fieldTagBuilder = new AtProtobuf();
        fieldTagBuilder.tag(1);
        detectorOptions = descriptorBuilder.withProperty(fieldTagBuilder.build()).build();
        descriptorBuilder = FieldDescriptor.builder("errorCodes");
        fieldTagBuilder = new AtProtobuf();
        fieldTagBuilder.tag(2);
        errorCodes = descriptorBuilder.withProperty(fieldTagBuilder.build()).build();
        descriptorBuilder = FieldDescriptor.builder("totalInitializationMs");
        fieldTagBuilder = new AtProtobuf();
        fieldTagBuilder.tag(3);
        totalInitializationMs = descriptorBuilder.withProperty(fieldTagBuilder.build()).build();
        // loggingInitializationMs is declared after otherErrors yet takes tag 4. Changing a tag
        // changes the encoded key: as varints, tag 4 gives key byte 32 and tag 5 gives 40.
        descriptorBuilder = FieldDescriptor.builder("loggingInitializationMs");
        fieldTagBuilder = new AtProtobuf();
        fieldTagBuilder.tag(4);
        loggingInitializationMs = descriptorBuilder.withProperty(fieldTagBuilder.build()).build();
        descriptorBuilder = FieldDescriptor.builder("otherErrors");
        fieldTagBuilder = new AtProtobuf();
        fieldTagBuilder.tag(5);
        otherErrors = descriptorBuilder.withProperty(fieldTagBuilder.build()).build();
    }
}
