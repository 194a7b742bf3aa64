/*
 * Supplies a single shared Firebase ObjectEncoder whose static block builds three FieldDescriptors
 * at class load: maxLabels with tag 1, confidenceThreshold with tag 2 and customLocalModelOptions
 * with tag 3, each tag attached through AtProtobuf. The private constructor keeps INSTANCE as the
 * only copy other classes can reach.
 */
package telemetry.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class DetectorConfigEncoder implements ObjectEncoder {
    /**
     * INSTANCE is created ahead of the static block, so a descriptor read from the constructor
     * would still be null.
     */
    static final DetectorConfigEncoder INSTANCE = new DetectorConfigEncoder();
    private static final FieldDescriptor maxLabels;
    private static final FieldDescriptor confidenceThreshold;
    private static final FieldDescriptor customLocalModelOptions;

    private DetectorConfigEncoder() {
    }

    @Override
    public final void encode(Object value, Object context) {
        android.support.v4.media.UncreatedTypeCast.check(value);
        // Any context type other than ObjectEncoderContext raises ClassCastException on this cast.
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        // Always fails with a NullPointerException.
        throw null;
    }

    static {
        // In the protobuf wire format each field key is (tag << 3) | wire type, so maxLabels sent
        // as a varint (wire type 0) starts with key byte 8.
        FieldDescriptor.Builder descriptorBuilder = FieldDescriptor.builder("maxLabels");
        AtProtobuf fieldTagBuilder = new AtProtobuf();
        fieldTagBuilder.tag(1);
        maxLabels = descriptorBuilder.withProperty(fieldTagBuilder.build()).build();
        descriptorBuilder = FieldDescriptor.builder("confidenceThreshold");
        fieldTagBuilder = new AtProtobuf();
        fieldTagBuilder.tag(2);
        confidenceThreshold = descriptorBuilder.withProperty(fieldTagBuilder.build()).build();
        descriptorBuilder = FieldDescriptor.builder("customLocalModelOptions");
        fieldTagBuilder = new AtProtobuf();
        fieldTagBuilder.tag(3);
        customLocalModelOptions = descriptorBuilder.withProperty(fieldTagBuilder.build()).build();
    }
}
