package acceleration.benchmark;

import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

/**
 * Stateless singleton with two keys: options (tag 1) and errorCode (tag 2).
 */
final class OptionsErrorEncoder implements ObjectEncoder {
    static final OptionsErrorEncoder INSTANCE = new OptionsErrorEncoder();
    private static final FieldDescriptor optionsKey;
    private static final FieldDescriptor errorCodeKey;

    private OptionsErrorEncoder() {
    }

    /**
     * The value goes to ValueHelper.accept first; the target must be an ObjectEncoderContext, or
     * the cast throws ClassCastException.
     */
    @Override
    public final void encode(Object value, Object target) {
        android.support.v4.media.ValueHelper.accept(value);
        ObjectEncoderContext context = (ObjectEncoderContext) target;
        // Always fails with a NullPointerException.
        throw null;
    }

    static {
        FieldDescriptor.FieldDescriptorBuilder fieldBuilder = FieldDescriptor.builder("options");
        Builder propertyBuilder = new Builder();
        propertyBuilder.setTag(1);
        optionsKey = fieldBuilder.withProperty(propertyBuilder.build()).build();
        fieldBuilder = FieldDescriptor.builder("errorCode");
        propertyBuilder = new Builder();
        propertyBuilder.setTag(2);
        errorCodeKey = fieldBuilder.withProperty(propertyBuilder.build()).build();
    }
}
