package app.logging.encode;

import app.logging.encode.Encoder;
import app.logging.encode.EncodingContext;
import encoding.FieldDescriptor;

/**
 * Encoder for labeler options, with three fields: maxLabels at tag 1, confidenceThreshold at tag 2
 * and customLocalModelOptions at tag 3.
 */
final class LabelerOptionsEncoder implements Encoder {
    static final LabelerOptionsEncoder INSTANCE;
    private static final FieldDescriptor maxLabelsDescriptor;
    private static final FieldDescriptor confidenceThresholdDescriptor;
    private static final FieldDescriptor customLocalModelOptionsDescriptor;

    static {
        INSTANCE = new LabelerOptionsEncoder();
        maxLabelsDescriptor = FieldDescriptor.builder("maxLabels").withAttributes(new FieldDescriptorBuilder().tag(1).build()).build();
        confidenceThresholdDescriptor = FieldDescriptor.builder("confidenceThreshold").withAttributes(new FieldDescriptorBuilder().tag(2).build()).build();
        customLocalModelOptionsDescriptor = FieldDescriptor.builder("customLocalModelOptions").withAttributes(new FieldDescriptorBuilder().tag(3).build()).build();
    }
    
    private LabelerOptionsEncoder() {
    }
    
    @Override
    public final void encode(final Object o, final Object o2) {
        // The options object is passed here first. The three descriptors above are never used.
        android.support.v4.media.OooO00o_2.OooO00o(o);
        final EncodingContext encodingContext = (EncodingContext)o2;
        // No fields are written; encoding always throws.
        throw null;
    }
}
