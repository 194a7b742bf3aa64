/*
 * Builds, at class load, the five FieldDescriptors of one shared Firebase ObjectEncoder via
 * AtProtobuf: inferenceCommonLogEvent gets tag 1, imageInfo 2, captionCount 4, highestScore 5 and
 * imageType 6. The field declarations list imageType before highestScore, but only the tags
 * determine how the fields are identified when encoded.
 */
package telemetry.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class ImageInfoEncoder2 implements ObjectEncoder {
    /**
     * INSTANCE is created before the descriptors are assigned, so they are null inside the
     * constructor.
     */
    static final ImageInfoEncoder2 INSTANCE = new ImageInfoEncoder2();
    private static final FieldDescriptor inferenceCommonLogEvent;
    private static final FieldDescriptor imageInfo;
    private static final FieldDescriptor captionCount;
    private static final FieldDescriptor imageType;
    private static final FieldDescriptor highestScore;

    private ImageInfoEncoder2() {
    }

    @Override
    public final void encode(Object value, Object context) {
        android.support.v4.media.UncreatedTypeCast.check(value);
        // Any context that is not an ObjectEncoderContext fails here with ClassCastException.
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        // Always fails with a NullPointerException.
        throw null;
    }

    static {
        FieldDescriptor.Builder descriptorBuilder = FieldDescriptor.builder("inferenceCommonLogEvent");
        AtProtobuf fieldTagBuilder = new AtProtobuf();
        fieldTagBuilder.tag(1);
        inferenceCommonLogEvent = descriptorBuilder.withProperty(fieldTagBuilder.build()).build();
        descriptorBuilder = FieldDescriptor.builder("imageInfo");
        fieldTagBuilder = new AtProtobuf();
        fieldTagBuilder.tag(2);
        imageInfo = descriptorBuilder.withProperty(fieldTagBuilder.build()).build();
        // Tag numbering skips 3 here; protobuf permits gaps, and each tag only has to stay unique
        // within this message.
        descriptorBuilder = FieldDescriptor.builder("captionCount");
        fieldTagBuilder = new AtProtobuf();
        fieldTagBuilder.tag(4);
        captionCount = descriptorBuilder.withProperty(fieldTagBuilder.build()).build();
        descriptorBuilder = FieldDescriptor.builder("highestScore");
        fieldTagBuilder = new AtProtobuf();
        fieldTagBuilder.tag(5);
        highestScore = descriptorBuilder.withProperty(fieldTagBuilder.build()).build();
        // imageType takes tag 6 even though it is declared before highestScore; as a varint its
        // key byte is (6 << 3) | 0 = 48.
        descriptorBuilder = FieldDescriptor.builder("imageType");
        fieldTagBuilder = new AtProtobuf();
        fieldTagBuilder.tag(6);
        imageType = descriptorBuilder.withProperty(fieldTagBuilder.build()).build();
    }
}
