/*
 * Sets up a singleton ObjectEncoder with two protobuf field descriptors, type at tag 1 and dims at
 * tag 2. encode passes its argument to UncreatedTypeCast.check and casts the target to an
 * ObjectEncoderContext.
 */
package acceleration.benchmark;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.proto.AtProtobuf;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

final class TensorInfoEncoder implements ObjectEncoder {
    /**
     * The one shared instance, made through the private constructor.
     */
    static final TensorInfoEncoder INSTANCE = new TensorInfoEncoder();
    private static final FieldDescriptor typeKey;
    private static final FieldDescriptor dimsKey;

    private TensorInfoEncoder() {
    }

    @Override
    public final void encode(Object value, Object target) {
        android.support.v4.media.UncreatedTypeCast.check(value);
        ObjectEncoderContext context = (ObjectEncoderContext) target;
        // Always fails with a NullPointerException.
        throw null;
    }

    static {
        // Each of the two descriptors gets its own AtProtobuf builder, so type keeps tag 1 and
        // dims tag 2.
        FieldDescriptor.Builder fieldBuilder = FieldDescriptor.builder("type");
        AtProtobuf propertyBuilder = AtProtobuf.builder();
        propertyBuilder.tag(1);
        typeKey = fieldBuilder.withProperty(propertyBuilder.build()).build();
        fieldBuilder = FieldDescriptor.builder("dims");
        propertyBuilder = AtProtobuf.builder();
        propertyBuilder.tag(2);
        dimsKey = fieldBuilder.withProperty(propertyBuilder.build()).build();
    }
}
