package acceleration.benchmark;

import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

/**
 * Stateless singleton with three keys: options (tag 1), eventType (tag 2) and errorCode (tag 3).
 */
final class OptionsEventEncoder implements ObjectEncoder {
    static final OptionsEventEncoder INSTANCE = new OptionsEventEncoder();
    private static final FieldDescriptor optionsKey;
    private static final FieldDescriptor eventTypeKey;
    private static final FieldDescriptor errorCodeKey;

    private OptionsEventEncoder() {
    }

    /**
     * The value goes to ValueHelper.accept; the target must be an ObjectEncoderContext, or the
     * cast throws ClassCastException.
     */
    @Override
    public final void encode(Object value, Object target) {
        android.support.v4.media.ValueHelper.accept(value);
        ObjectEncoderContext context = (ObjectEncoderContext) target;
        // Always fails with a NullPointerException.
        throw null;
    }

    static {
        // errorCode is tag 3 here but tag 2 in OptionsErrorEncoder. Tags are scoped to each
        // encoder, not shared across them.
        FieldDescriptor.FieldDescriptorBuilder fieldBuilder = FieldDescriptor.builder("options");
        Builder propertyBuilder = new Builder();
        propertyBuilder.setTag(1);
        optionsKey = fieldBuilder.withProperty(propertyBuilder.build()).build();
        fieldBuilder = FieldDescriptor.builder("eventType");
        propertyBuilder = new Builder();
        propertyBuilder.setTag(2);
        eventTypeKey = fieldBuilder.withProperty(propertyBuilder.build()).build();
        fieldBuilder = FieldDescriptor.builder("errorCode");
        propertyBuilder = new Builder();
        propertyBuilder.setTag(3);
        errorCodeKey = fieldBuilder.withProperty(propertyBuilder.build()).build();
    }
}
