package app.logging.encode;

import app.logging.encode.Encoder;
import app.logging.encode.EncodingContext;
import encoding.FieldDescriptor;

/**
 * Encoder for detector errors. It declares two fields: detectorOptions at tag 1 and errorCode at
 * tag 2.
 */
final class DetectorErrorEncoder implements Encoder {
    static final DetectorErrorEncoder INSTANCE;
    private static final FieldDescriptor detectorOptionsDescriptor;
    private static final FieldDescriptor errorCodeDescriptor;
    
    static {
        INSTANCE = new DetectorErrorEncoder();
        detectorOptionsDescriptor = FieldDescriptor.builder("detectorOptions").withAttributes(new FieldDescriptorBuilder().tag(1).build()).build();
        errorCodeDescriptor = FieldDescriptor.builder("errorCode").withAttributes(new FieldDescriptorBuilder().tag(2).build()).build();
    }
    
    private DetectorErrorEncoder() {
    }
    
    @Override
    public final void encode(final Object o, final Object o2) {
        // This call receives the raw event. Nothing is added to the context afterwards.
        android.support.v4.media.OooO00o_2.OooO00o(o);
        final EncodingContext encodingContext = (EncodingContext)o2;
        // No fields are written; encoding always throws.
        throw null;
    }
}
