package acceleration.benchmark;

import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

/**
 * Stateless singleton with ten device keys, the largest tag set in this package; tags run 1 to 10.
 */
final class DeviceInfoEncoder implements ObjectEncoder {
    static final DeviceInfoEncoder INSTANCE = new DeviceInfoEncoder();
    private static final FieldDescriptor sdkVersionKey;
    private static final FieldDescriptor osBuildKey;
    private static final FieldDescriptor brandKey;
    private static final FieldDescriptor deviceKey;
    private static final FieldDescriptor hardwareKey;
    private static final FieldDescriptor manufacturerKey;
    private static final FieldDescriptor modelKey;
    private static final FieldDescriptor productKey;
    private static final FieldDescriptor socKey;
    private static final FieldDescriptor socMetaBuildIdKey;

    private DeviceInfoEncoder() {
    }

    /**
     * A non-ObjectEncoderContext target fails the cast with ClassCastException.
     */
    @Override
    public final void encode(Object value, Object target) {
        android.support.v4.media.ValueHelper.accept(value);
        ObjectEncoderContext context = (ObjectEncoderContext) target;
        // Always fails with a NullPointerException.
        throw null;
    }

    static {
        // Each key is built the same way: a named FieldDescriptor builder plus a fresh Builder
        // whose tag is set before build(). Reusing one Builder across keys would carry the earlier
        // tag forward unless it is reset.
        FieldDescriptor.FieldDescriptorBuilder fieldBuilder = FieldDescriptor.builder("sdkVersion");
        Builder propertyBuilder = new Builder();
        propertyBuilder.setTag(1);
        sdkVersionKey = fieldBuilder.withProperty(propertyBuilder.build()).build();
        fieldBuilder = FieldDescriptor.builder("osBuild");
        propertyBuilder = new Builder();
        propertyBuilder.setTag(2);
        osBuildKey = fieldBuilder.withProperty(propertyBuilder.build()).build();
        fieldBuilder = FieldDescriptor.builder("brand");
        propertyBuilder = new Builder();
        propertyBuilder.setTag(3);
        brandKey = fieldBuilder.withProperty(propertyBuilder.build()).build();
        fieldBuilder = FieldDescriptor.builder("device");
        propertyBuilder = new Builder();
        propertyBuilder.setTag(4);
        deviceKey = fieldBuilder.withProperty(propertyBuilder.build()).build();
        fieldBuilder = FieldDescriptor.builder("hardware");
        propertyBuilder = new Builder();
        propertyBuilder.setTag(5);
        hardwareKey = fieldBuilder.withProperty(propertyBuilder.build()).build();
        fieldBuilder = FieldDescriptor.builder("manufacturer");
        propertyBuilder = new Builder();
        propertyBuilder.setTag(6);
        manufacturerKey = fieldBuilder.withProperty(propertyBuilder.build()).build();
        fieldBuilder = FieldDescriptor.builder("model");
        propertyBuilder = new Builder();
        propertyBuilder.setTag(7);
        modelKey = fieldBuilder.withProperty(propertyBuilder.build()).build();
        fieldBuilder = FieldDescriptor.builder("product");
        propertyBuilder = new Builder();
        propertyBuilder.setTag(8);
        productKey = fieldBuilder.withProperty(propertyBuilder.build()).build();
        // soc takes tag 9 and socMetaBuildId takes tag 10. Any new field should start at 11 so
        // existing tags keep their meaning.
        fieldBuilder = FieldDescriptor.builder("soc");
        propertyBuilder = new Builder();
        propertyBuilder.setTag(9);
        socKey = fieldBuilder.withProperty(propertyBuilder.build()).build();
        fieldBuilder = FieldDescriptor.builder("socMetaBuildId");
        propertyBuilder = new Builder();
        propertyBuilder.setTag(10);
        socMetaBuildIdKey = fieldBuilder.withProperty(propertyBuilder.build()).build();
    }
}
