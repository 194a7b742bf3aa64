package app.logging.encode;

import android.support.v4.media.OooO00o_2;
import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

/**
 * Encodes two fields: maxResults at tag 1 and modelType at tag 2.
 */
final class ModelTypeEncoder implements ObjectEncoder {

    /**
     * Single shared instance.
     */
    static final ModelTypeEncoder INSTANCE = new ModelTypeEncoder();
    private static final FieldDescriptor maxResultsKey;
    private static final FieldDescriptor modelTypeKey;

    private ModelTypeEncoder() {
    }

    static {
        // Both tags must stay fixed once data is written.
        FieldDescriptor.FieldDescriptorBuilder builder1 = FieldDescriptor.builder("maxResults");
        FieldAttributesBuilder builder2 = new FieldAttributesBuilder();
        builder2.setTag(1);
        maxResultsKey = builder1.withProperty(builder2.build()).build();
        FieldDescriptor.FieldDescriptorBuilder builder3 = FieldDescriptor.builder("modelType");
        FieldAttributesBuilder builder4 = new FieldAttributesBuilder();
        builder4.setTag(2);
        modelTypeKey = builder3.withProperty(builder4.build()).build();
    }

    /**
     * Ends by throwing, so it never returns.
     */
    @Override
    public final void encode(Object obj, Object obj2) {
        OooO00o_2.OooO00o(obj);
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        throw null;
    }
}
