/*
 * Declares a singleton Firebase object encoder with three protobuf field descriptors:
 * inferenceCommonLogEvent at tag 1, options at tag 2 and imageInfo at tag 3. The static block
 * builds them once, when the class loads.
 */
package acceleration.benchmark;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class InferenceEventEncoder2 implements ObjectEncoder {
    static final InferenceEventEncoder2 INSTANCE = new InferenceEventEncoder2();
    private static final FieldDescriptor inferenceCommonLogEventDescriptor;
    private static final FieldDescriptor optionsDescriptor;
    private static final FieldDescriptor imageInfoDescriptor;

    static {
        // The tags must stay distinct and unchanged, because protobuf output identifies each field
        // by its tag.
        inferenceCommonLogEventDescriptor = FieldDescriptor.builder("inferenceCommonLogEvent").withProperty(AtProtobuf.builder().tag(1).build()).build();
        optionsDescriptor = FieldDescriptor.builder("options").withProperty(AtProtobuf.builder().tag(2).build()).build();
        imageInfoDescriptor = FieldDescriptor.builder("imageInfo").withProperty(AtProtobuf.builder().tag(3).build()).build();
    }

    /**
     * The private constructor leaves INSTANCE as the only instance of this encoder.
     */
    private InferenceEventEncoder2() {
    }

    @Override
    public final void encode(Object value, Object encoderContext) {
        android.support.v4.media.UncreatedTypeCast.check(value);
        // A context that is not an ObjectEncoderContext fails this cast with ClassCastException.
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) encoderContext;
        throw null;
    }
}
