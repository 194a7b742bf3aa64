package app.logging.encode;

import app.logging.encode.Encoder;
import app.logging.encode.EncodingContext;
import encoding.FieldDescriptor;

/**
 * Encoder for object detector options, with six tagged fields. The field declaration order does
 * not match the tag order.
 */
final class ObjectDetectorOptionsEncoder implements Encoder {
    static final ObjectDetectorOptionsEncoder INSTANCE;
    private static final FieldDescriptor detectorModeDescriptor;
    private static final FieldDescriptor multipleObjectsEnabledDescriptor;
    private static final FieldDescriptor classificationEnabledDescriptor;
    private static final FieldDescriptor classificationConfidenceThresholdDescriptor;
    private static final FieldDescriptor maxPerObjectLabelCountDescriptor;
    private static final FieldDescriptor customLocalModelOptionsDescriptor;

    static {
        INSTANCE = new ObjectDetectorOptionsEncoder();
        detectorModeDescriptor = FieldDescriptor.builder("detectorMode").withAttributes(new FieldDescriptorBuilder().tag(1).build()).build();
        multipleObjectsEnabledDescriptor = FieldDescriptor.builder("multipleObjectsEnabled").withAttributes(new FieldDescriptorBuilder().tag(2).build()).build();
        classificationEnabledDescriptor = FieldDescriptor.builder("classificationEnabled").withAttributes(new FieldDescriptorBuilder().tag(3).build()).build();
        // maxPerObjectLabelCount takes tag 4 and classificationConfidenceThreshold takes tag 5,
        // even though they are declared in the reverse order. Tags follow the order of these
        // builder lines. Reordering the lines without changing the numbers would still keep the
        // tags, but changing a number would alter the wire layout.
        maxPerObjectLabelCountDescriptor = FieldDescriptor.builder("maxPerObjectLabelCount").withAttributes(new FieldDescriptorBuilder().tag(4).build()).build();
        classificationConfidenceThresholdDescriptor = FieldDescriptor.builder("classificationConfidenceThreshold").withAttributes(new FieldDescriptorBuilder().tag(5).build()).build();
        customLocalModelOptionsDescriptor = FieldDescriptor.builder("customLocalModelOptions").withAttributes(new FieldDescriptorBuilder().tag(6).build()).build();
    }
    
    private ObjectDetectorOptionsEncoder() {
    }
    
    @Override
    public final void encode(final Object o, final Object o2) {
        // The options object is passed to this call before the context cast.
        android.support.v4.media.OooO00o_2.OooO00o(o);
        final EncodingContext encodingContext = (EncodingContext)o2;
        // No fields are written; encoding always throws.
        throw null;
    }
}
