package acceleration.benchmark;

import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

/**
 * Stateless singleton with two keys: detectorOptions (tag 1) and errorCode (tag 2).
 */
final class DetectorErrorEncoder implements ObjectEncoder {
    static final DetectorErrorEncoder INSTANCE = new DetectorErrorEncoder();
    private static final FieldDescriptor detectorOptionsKey;
    private static final FieldDescriptor errorCodeKey;

    private DetectorErrorEncoder() {
    }

    /**
     * A target of any other type than ObjectEncoderContext fails the cast with ClassCastException.
     */
    @Override
    public final void encode(Object value, Object target) {
        android.support.v4.media.ValueHelper.accept(value);
        ObjectEncoderContext context = (ObjectEncoderContext) target;
        // Always fails with a NullPointerException.
        throw null;
    }

    static {
        // The tag order here differs from DetectionStubEncoder, where errorCode is tag 1; each
        // encoder's tags are independent.
        FieldDescriptor.FieldDescriptorBuilder fieldBuilder = FieldDescriptor.builder("detectorOptions");
        Builder propertyBuilder = new Builder();
        propertyBuilder.setTag(1);
        detectorOptionsKey = fieldBuilder.withProperty(propertyBuilder.build()).build();
        fieldBuilder = FieldDescriptor.builder("errorCode");
        propertyBuilder = new Builder();
        propertyBuilder.setTag(2);
        errorCodeKey = fieldBuilder.withProperty(propertyBuilder.build()).build();
    }
}
