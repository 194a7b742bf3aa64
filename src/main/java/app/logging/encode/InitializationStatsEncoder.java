package app.logging.encode;

import app.logging.encode.Encoder;
import app.logging.encode.EncodingContext;
import encoding.FieldDescriptor;

/**
 * Singleton encoder for the initialization stats record. It declares five tagged fields, numbered
 * 1 to 5, but encode never writes any of them.
 */
final class InitializationStatsEncoder implements Encoder {
    static final InitializationStatsEncoder INSTANCE;
    private static final FieldDescriptor detectorOptionsDescriptor;
    private static final FieldDescriptor errorCodesDescriptor;
    private static final FieldDescriptor totalInitializationMsDescriptor;
    private static final FieldDescriptor loggingInitializationMsDescriptor;
    private static final FieldDescriptor otherErrorsDescriptor;

    static {
        // INSTANCE is assigned before the descriptors exist. Code that runs during construction
        // must not read the descriptor fields, because they are still null at that point.
        INSTANCE = new InitializationStatsEncoder();
        detectorOptionsDescriptor = FieldDescriptor.builder("detectorOptions").withAttributes(new FieldDescriptorBuilder().tag(1).build()).build();
        errorCodesDescriptor = FieldDescriptor.builder("errorCodes").withAttributes(new FieldDescriptorBuilder().tag(2).build()).build();
        totalInitializationMsDescriptor = FieldDescriptor.builder("totalInitializationMs").withAttributes(new FieldDescriptorBuilder().tag(3).build()).build();
        loggingInitializationMsDescriptor = FieldDescriptor.builder("loggingInitializationMs").withAttributes(new FieldDescriptorBuilder().tag(4).build()).build();
        otherErrorsDescriptor = FieldDescriptor.builder("otherErrors").withAttributes(new FieldDescriptorBuilder().tag(5).build()).build();
    }
    
    private InitializationStatsEncoder() {
    }
    
    @Override
    public final void encode(final Object o, final Object o2) {
        // This call runs on the event before the context cast, so it sees the raw argument.
        android.support.v4.media.OooO00o_2.OooO00o(o);
        final EncodingContext encodingContext = (EncodingContext)o2;
        // No fields are written; encoding always throws.
        throw null;
    }
}
