/*
 * Describes a three-field proto message with static descriptors: inferenceCommonLogEvent with tag
 * 1, imageInfo with tag 2 and recognizerOptions with tag 3. The descriptors are fixed at class
 * load, and INSTANCE is the single shared encoder object.
 */
package acceleration.benchmark;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class RecognizerEncoder implements ObjectEncoder {
    static final RecognizerEncoder INSTANCE = new RecognizerEncoder();
    private RecognizerEncoder() {}

    private static final FieldDescriptor inferenceCommonLogEventDescriptor;
    private static final FieldDescriptor imageInfoDescriptor;
    private static final FieldDescriptor recognizerOptionsDescriptor;

    static {
        FieldDescriptor.Builder builder = FieldDescriptor.builder("inferenceCommonLogEvent");
        AtProtobuf tag = AtProtobuf.builder();
        tag.tag(1);
        inferenceCommonLogEventDescriptor = builder.withProperty(tag.build()).build();
        // Here imageInfo is tag 2, unlike ImageDetectionEncoder, where the same name is tag 3;
        // tags are local to each message.
        builder = FieldDescriptor.builder("imageInfo");
        tag = AtProtobuf.builder();
        tag.tag(2);
        imageInfoDescriptor = builder.withProperty(tag.build()).build();
        // recognizerOptions takes the last tag, 3. A new field would need a number not already
        // used here.
        builder = FieldDescriptor.builder("recognizerOptions");
        tag = AtProtobuf.builder();
        tag.tag(3);
        recognizerOptionsDescriptor = builder.withProperty(tag.build()).build();
    }

    @Override
    public final void encode(Object value, Object context) {
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}
