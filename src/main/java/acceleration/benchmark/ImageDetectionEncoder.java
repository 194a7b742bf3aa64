/*
 * Describes a three-field proto message with static descriptors: inferenceCommonLogEvent with tag
 * 1, detectorOptions with tag 2 and imageInfo with tag 3. The class builds the descriptors at load
 * time and exposes one shared INSTANCE.
 */
package acceleration.benchmark;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class ImageDetectionEncoder implements ObjectEncoder {
    static final ImageDetectionEncoder INSTANCE = new ImageDetectionEncoder();
    private ImageDetectionEncoder() {}

    private static final FieldDescriptor inferenceCommonLogEventDescriptor;
    private static final FieldDescriptor detectorOptionsDescriptor;
    private static final FieldDescriptor imageInfoDescriptor;

    static {
        FieldDescriptor.Builder builder = FieldDescriptor.builder("inferenceCommonLogEvent");
        AtProtobuf tag = AtProtobuf.builder();
        tag.tag(1);
        inferenceCommonLogEventDescriptor = builder.withProperty(tag.build()).build();
        builder = FieldDescriptor.builder("detectorOptions");
        tag = AtProtobuf.builder();
        tag.tag(2);
        detectorOptionsDescriptor = builder.withProperty(tag.build()).build();
        // Here imageInfo is tag 3, while RecognizerEncoder tags imageInfo as 2, so each message
        // numbers its fields on its own.
        builder = FieldDescriptor.builder("imageInfo");
        tag = AtProtobuf.builder();
        tag.tag(3);
        imageInfoDescriptor = builder.withProperty(tag.build()).build();
    }

    @Override
    public final void encode(Object value, Object context) {
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}
