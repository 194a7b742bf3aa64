package acceleration.benchmark;

import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

/**
 * Stateless singleton with two keys: type (tag 1) and dims (tag 2).
 */
final class TensorInfoEncoder implements ObjectEncoder {
    static final TensorInfoEncoder INSTANCE = new TensorInfoEncoder();
    private static final FieldDescriptor typeKey;
    private static final FieldDescriptor dimsKey;

    private TensorInfoEncoder() {
    }

    /**
     * The target must be an ObjectEncoderContext, or the cast throws ClassCastException.
     */
    @Override
    public final void encode(Object value, Object target) {
        android.support.v4.media.ValueHelper.accept(value);
        ObjectEncoderContext context = (ObjectEncoderContext) target;
        // Always fails with a NullPointerException.
        throw null;
    }

    static {
        FieldDescriptor.FieldDescriptorBuilder fieldBuilder = FieldDescriptor.builder("type");
        Builder propertyBuilder = new Builder();
        propertyBuilder.setTag(1);
        typeKey = fieldBuilder.withProperty(propertyBuilder.build()).build();
        fieldBuilder = FieldDescriptor.builder("dims");
        propertyBuilder = new Builder();
        propertyBuilder.setTag(2);
        dimsKey = fieldBuilder.withProperty(propertyBuilder.build()).build();
    }
}
