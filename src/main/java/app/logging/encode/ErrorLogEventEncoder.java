package app.logging.encode;

import app.logging.encode.Encoder;
import app.logging.encode.EncodingContext;
import encoding.FieldDescriptor;

/**
 * Singleton encoder for error events, with three declared fields: options at tag 1, eventType at
 * tag 2 and errorCode at tag 3.
 */
final class ErrorLogEventEncoder implements Encoder {
    static final ErrorLogEventEncoder INSTANCE;
    private static final FieldDescriptor optionsDescriptor;
    private static final FieldDescriptor eventTypeDescriptor;
    private static final FieldDescriptor errorCodeDescriptor;

    static {
        INSTANCE = new ErrorLogEventEncoder();
        optionsDescriptor = FieldDescriptor.builder("options").withAttributes(new FieldDescriptorBuilder().tag(1).build()).build();
        eventTypeDescriptor = FieldDescriptor.builder("eventType").withAttributes(new FieldDescriptorBuilder().tag(2).build()).build();
        errorCodeDescriptor = FieldDescriptor.builder("errorCode").withAttributes(new FieldDescriptorBuilder().tag(3).build()).build();
    }
    
    private ErrorLogEventEncoder() {
    }
    
    @Override
    public final void encode(final Object o, final Object o2) {
        // The event is handed to this call before the context is cast.
        android.support.v4.media.OooO00o_2.OooO00o(o);
        final EncodingContext encodingContext = (EncodingContext)o2;
        // No fields are written; encoding always throws.
        throw null;
    }
}
