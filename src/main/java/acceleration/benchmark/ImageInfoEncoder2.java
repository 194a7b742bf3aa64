/*
 * Declares a singleton Firebase object encoder with two protobuf field descriptors:
 * inferenceCommonLogEvent at tag 1 and imageInfo at tag 2. The static block builds both once, when
 * the class loads.
 */
package acceleration.benchmark;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class ImageInfoEncoder2 implements ObjectEncoder {
    static final ImageInfoEncoder2 INSTANCE = new ImageInfoEncoder2();
    private static final FieldDescriptor inferenceCommonLogEventDescriptor;
    private static final FieldDescriptor imageInfoDescriptor;

    static {
        inferenceCommonLogEventDescriptor = FieldDescriptor.builder("inferenceCommonLogEvent").withProperty(AtProtobuf.builder().tag(1).build()).build();
        imageInfoDescriptor = FieldDescriptor.builder("imageInfo").withProperty(AtProtobuf.builder().tag(2).build()).build();
    }

    /**
     * The private constructor leaves INSTANCE as the only instance of this encoder.
     */
    private ImageInfoEncoder2() {
    }

    @Override
    public final void encode(Object value, Object encoderContext) {
        android.support.v4.media.UncreatedTypeCast.check(value);
        // A context that is not an ObjectEncoderContext fails this cast with ClassCastException.
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) encoderContext;
        throw null;
    }
}
