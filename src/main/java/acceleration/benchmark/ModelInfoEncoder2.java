/*
 * Declares a singleton Firebase object encoder with four protobuf field descriptors: name at tag
 * 1, type at tag 2, version at tag 3 and featureLevel at tag 4. The static block builds all four
 * once, when the class loads, and they stay shared for the life of the class.
 */
package acceleration.benchmark;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class ModelInfoEncoder2 implements ObjectEncoder {
    static final ModelInfoEncoder2 INSTANCE = new ModelInfoEncoder2();
    private static final FieldDescriptor nameDescriptor;
    private static final FieldDescriptor typeDescriptor;
    private static final FieldDescriptor versionDescriptor;
    private static final FieldDescriptor featureLevelDescriptor;

    static {
        // The tags must stay distinct and unchanged, because protobuf output identifies each field
        // by its tag.
        nameDescriptor = FieldDescriptor.builder("name").withProperty(AtProtobuf.builder().tag(1).build()).build();
        typeDescriptor = FieldDescriptor.builder("type").withProperty(AtProtobuf.builder().tag(2).build()).build();
        versionDescriptor = FieldDescriptor.builder("version").withProperty(AtProtobuf.builder().tag(3).build()).build();
        featureLevelDescriptor = FieldDescriptor.builder("featureLevel").withProperty(AtProtobuf.builder().tag(4).build()).build();
    }

    /**
     * The private constructor leaves INSTANCE as the only instance of this encoder.
     */
    private ModelInfoEncoder2() {
    }

    @Override
    public final void encode(Object value, Object encoderContext) {
        android.support.v4.media.UncreatedTypeCast.check(value);
        // A context that is not an ObjectEncoderContext fails this cast with ClassCastException.
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) encoderContext;
        throw null;
    }
}
