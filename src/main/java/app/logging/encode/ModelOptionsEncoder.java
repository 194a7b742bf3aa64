package app.logging.encode;

import android.support.v4.media.OooO00o_2;
import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

/**
 * Encodes model options as four fields tagged 1 to 4, with separate tags for remote and local
 * model options.
 */
final class ModelOptionsEncoder implements ObjectEncoder {

    /**
     * Shared instance; all descriptors are static.
     */
    static final ModelOptionsEncoder INSTANCE = new ModelOptionsEncoder();
    private static final FieldDescriptor remoteModelOptionsKey;
    private static final FieldDescriptor localModelOptionsKey;
    private static final FieldDescriptor errorCodesKey;
    private static final FieldDescriptor modelInitializationMsKey;

    private ModelOptionsEncoder() {
    }

    static {
        // Each tag must stay unique within this encoder. The plural errorCodes name suggests a
        // repeated field, but only the tag, 3, is fixed here.
        FieldDescriptor.FieldDescriptorBuilder builder1 = FieldDescriptor.builder("remoteModelOptions");
        FieldAttributesBuilder builder2 = new FieldAttributesBuilder();
        builder2.setTag(1);
        remoteModelOptionsKey = builder1.withProperty(builder2.build()).build();
        FieldDescriptor.FieldDescriptorBuilder builder3 = FieldDescriptor.builder("localModelOptions");
        FieldAttributesBuilder builder4 = new FieldAttributesBuilder();
        builder4.setTag(2);
        localModelOptionsKey = builder3.withProperty(builder4.build()).build();
        FieldDescriptor.FieldDescriptorBuilder builder5 = FieldDescriptor.builder("errorCodes");
        FieldAttributesBuilder builder6 = new FieldAttributesBuilder();
        builder6.setTag(3);
        errorCodesKey = builder5.withProperty(builder6.build()).build();
        FieldDescriptor.FieldDescriptorBuilder builder7 = FieldDescriptor.builder("modelInitializationMs");
        FieldAttributesBuilder builder8 = new FieldAttributesBuilder();
        builder8.setTag(4);
        modelInitializationMsKey = builder7.withProperty(builder8.build()).build();
    }

    /**
     * Ends by throwing, so callers always get an exception.
     */
    @Override
    public final void encode(Object obj, Object obj2) {
        OooO00o_2.OooO00o(obj);
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        throw null;
    }
}
