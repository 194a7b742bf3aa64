/*
 * Creates a singleton ObjectEncoder with two protobuf field descriptors, options at tag 1 and
 * errorCode at tag 2. encode passes its argument to UncreatedTypeCast.check and casts the target
 * to an ObjectEncoderContext.
 */
package acceleration.benchmark;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.proto.AtProtobuf;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

final class OptionsErrorEncoder implements ObjectEncoder {
    /**
     * The sole instance, built through the private constructor.
     */
    static final OptionsErrorEncoder INSTANCE = new OptionsErrorEncoder();
    private static final FieldDescriptor optionsKey;
    private static final FieldDescriptor errorCodeKey;

    private OptionsErrorEncoder() {
    }

    @Override
    public final void encode(Object value, Object target) {
        android.support.v4.media.UncreatedTypeCast.check(value);
        ObjectEncoderContext context = (ObjectEncoderContext) target;
        // Always fails with a NullPointerException.
        throw null;
    }

    static {
        // options is tag 1 and errorCode tag 2; OptionsEventEncoder keeps options at 1 but moves
        // errorCode to 3.
        FieldDescriptor.Builder fieldBuilder = FieldDescriptor.builder("options");
        AtProtobuf propertyBuilder = AtProtobuf.builder();
        propertyBuilder.tag(1);
        optionsKey = fieldBuilder.withProperty(propertyBuilder.build()).build();
        fieldBuilder = FieldDescriptor.builder("errorCode");
        propertyBuilder = AtProtobuf.builder();
        propertyBuilder.tag(2);
        errorCodeKey = fieldBuilder.withProperty(propertyBuilder.build()).build();
    }
}
