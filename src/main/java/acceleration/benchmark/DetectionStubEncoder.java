package acceleration.benchmark;

import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

/**
 * Stateless singleton encoder; use INSTANCE, since the constructor is private. Each key below
 * pairs a field name with a numeric tag set through Builder.
 */
final class DetectionStubEncoder implements ObjectEncoder {
    static final DetectionStubEncoder INSTANCE = new DetectionStubEncoder();
    private static final FieldDescriptor errorCodeKey;
    private static final FieldDescriptor isColdCallKey;
    private static final FieldDescriptor imageInfoKey;
    private static final FieldDescriptor detectorOptionsKey;

    private DetectionStubEncoder() {
    }

    /**
     * The value is passed to ValueHelper.accept before the target is cast; a target that is not an
     * ObjectEncoderContext raises ClassCastException.
     */
    @Override
    public final void encode(Object value, Object target) {
        android.support.v4.media.ValueHelper.accept(value);
        ObjectEncoderContext context = (ObjectEncoderContext) target;
        // Always fails with a NullPointerException.
        throw null;
    }

    static {
        // Tags run 1 to 4 in declaration order. Keep each tag distinct within this class so no two
        // fields share a number.
        FieldDescriptor.FieldDescriptorBuilder fieldBuilder = FieldDescriptor.builder("errorCode");
        Builder propertyBuilder = new Builder();
        propertyBuilder.setTag(1);
        errorCodeKey = fieldBuilder.withProperty(propertyBuilder.build()).build();
        fieldBuilder = FieldDescriptor.builder("isColdCall");
        propertyBuilder = new Builder();
        propertyBuilder.setTag(2);
        isColdCallKey = fieldBuilder.withProperty(propertyBuilder.build()).build();
        fieldBuilder = FieldDescriptor.builder("imageInfo");
        propertyBuilder = new Builder();
        propertyBuilder.setTag(3);
        imageInfoKey = fieldBuilder.withProperty(propertyBuilder.build()).build();
        fieldBuilder = FieldDescriptor.builder("detectorOptions");
        propertyBuilder = new Builder();
        propertyBuilder.setTag(4);
        detectorOptionsKey = fieldBuilder.withProperty(propertyBuilder.build()).build();
    }
}
