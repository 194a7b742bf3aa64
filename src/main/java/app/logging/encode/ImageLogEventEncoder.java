package app.logging.encode;

import app.logging.encode.Encoder;
import app.logging.encode.EncodingContext;
import encoding.FieldDescriptor;

/**
 * Singleton encoder for image events, with three fields: the common inference event at tag 1,
 * options at tag 2 and image info at tag 3.
 */
final class ImageLogEventEncoder implements Encoder {
    static final ImageLogEventEncoder INSTANCE;
    private static final FieldDescriptor inferenceCommonLogEventDescriptor;
    private static final FieldDescriptor optionsDescriptor;
    private static final FieldDescriptor imageInfoDescriptor;

    static {
        INSTANCE = new ImageLogEventEncoder();
        inferenceCommonLogEventDescriptor = FieldDescriptor.builder("inferenceCommonLogEvent").withAttributes(new FieldDescriptorBuilder().tag(1).build()).build();
        optionsDescriptor = FieldDescriptor.builder("options").withAttributes(new FieldDescriptorBuilder().tag(2).build()).build();
        imageInfoDescriptor = FieldDescriptor.builder("imageInfo").withAttributes(new FieldDescriptorBuilder().tag(3).build()).build();
    }
    
    private ImageLogEventEncoder() {
    }
    
    @Override
    public final void encode(final Object o, final Object o2) {
        // The event goes to this call before the context cast, and no field is ever written.
        android.support.v4.media.OooO00o_2.OooO00o(o);
        final EncodingContext encodingContext = (EncodingContext)o2;
        // No fields are written; encoding always throws.
        throw null;
    }
}
