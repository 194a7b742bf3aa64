/*
 * Sets up one shared Firebase ObjectEncoder whose static block builds five FieldDescriptors at
 * class load. They are inferenceCommonLogEvent, options, imageInfo, labelCount and
 * highestConfidence, with protobuf tags 1 through 5 in that order via AtProtobuf. Declaration
 * order and tag order match here, though only the tag matters for the encoded form.
 */
package telemetry.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class LabelEventEncoder implements ObjectEncoder {
    /**
     * INSTANCE runs before the static block, so the five descriptors are still null while the
     * constructor executes.
     */
    static final LabelEventEncoder INSTANCE = new LabelEventEncoder();
    private static final FieldDescriptor inferenceCommonLogEvent;
    private static final FieldDescriptor options;
    private static final FieldDescriptor imageInfo;
    private static final FieldDescriptor labelCount;
    private static final FieldDescriptor highestConfidence;

    private LabelEventEncoder() {
    }

    @Override
    public final void encode(Object value, Object context) {
        android.support.v4.media.UncreatedTypeCast.check(value);
        // Contexts that are not ObjectEncoderContext throw ClassCastException at this cast.
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        // Always fails with a NullPointerException.
        throw null;
    }

    static {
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
        // labelCount takes tag 4; with the varint wire type its key byte is (4 << 3) | 0 = 32.
        descriptorBuilder = FieldDescriptor.builder("labelCount");
        fieldTagBuilder = new AtProtobuf();
        fieldTagBuilder.tag(4);
        labelCount = descriptorBuilder.withProperty(fieldTagBuilder.build()).build();
        // highestConfidence closes the sequence at tag 5, so a further field would need a tag not
        // already used here, such as 6.
        descriptorBuilder = FieldDescriptor.builder("highestConfidence");
        fieldTagBuilder = new AtProtobuf();
        fieldTagBuilder.tag(5);
        highestConfidence = descriptorBuilder.withProperty(fieldTagBuilder.build()).build();
    }
}
