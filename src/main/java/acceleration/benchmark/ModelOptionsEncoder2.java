package acceleration.benchmark;

import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

/**
 * Stateless singleton declaring five keys, with tags 1 to 5.
 */
final class ModelOptionsEncoder2 implements ObjectEncoder {
    static final ModelOptionsEncoder2 INSTANCE = new ModelOptionsEncoder2();
    private static final FieldDescriptor remoteModelOptionsKey;
    private static final FieldDescriptor localModelOptionsKey;
    private static final FieldDescriptor errorCodesKey;
    private static final FieldDescriptor modelInitializationMsKey;
    private static final FieldDescriptor isNnApiEnabledKey;

    private ModelOptionsEncoder2() {
    }

    /**
     * The value passes through ValueHelper.accept, then the target is cast. A target of another
     * type throws ClassCastException before anything else happens.
     */
    @Override
    public final void encode(Object value, Object target) {
        android.support.v4.media.ValueHelper.accept(value);
        ObjectEncoderContext context = (ObjectEncoderContext) target;
        // Always fails with a NullPointerException.
        throw null;
    }

    static {
        // Tags: remoteModelOptions 1, localModelOptions 2, errorCodes 3, modelInitializationMs 4,
        // isNnApiEnabled 5. A new field takes 6, so existing numbers stay fixed.
        FieldDescriptor.FieldDescriptorBuilder fieldBuilder = FieldDescriptor.builder("remoteModelOptions");
        Builder propertyBuilder = new Builder();
        propertyBuilder.setTag(1);
        remoteModelOptionsKey = fieldBuilder.withProperty(propertyBuilder.build()).build();
        fieldBuilder = FieldDescriptor.builder("localModelOptions");
        propertyBuilder = new Builder();
        propertyBuilder.setTag(2);
        localModelOptionsKey = fieldBuilder.withProperty(propertyBuilder.build()).build();
        fieldBuilder = FieldDescriptor.builder("errorCodes");
        propertyBuilder = new Builder();
        propertyBuilder.setTag(3);
        errorCodesKey = fieldBuilder.withProperty(propertyBuilder.build()).build();
        fieldBuilder = FieldDescriptor.builder("modelInitializationMs");
        propertyBuilder = new Builder();
        propertyBuilder.setTag(4);
        modelInitializationMsKey = fieldBuilder.withProperty(propertyBuilder.build()).build();
        fieldBuilder = FieldDescriptor.builder("isNnApiEnabled");
        propertyBuilder = new Builder();
        propertyBuilder.setTag(5);
        isNnApiEnabledKey = fieldBuilder.withProperty(propertyBuilder.build()).build();
    }
}
