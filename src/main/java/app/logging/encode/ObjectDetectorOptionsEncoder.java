/*
 * Shared encoder for object detector options whose six descriptors are built once, together with
 * the instance, in the static block; encode passes the value to a type check and casts the second
 * argument to the encoding context.
 */
package app.logging.encode;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

/**
 * ObjectEncoder for object detector options, with six tagged fields. The field declaration order does
 * not match the tag order.
 */
final class ObjectDetectorOptionsEncoder implements ObjectEncoder {
    static final ObjectDetectorOptionsEncoder INSTANCE;
    private static final FieldDescriptor detectorModeDescriptor;
    private static final FieldDescriptor multipleObjectsEnabledDescriptor;
    private static final FieldDescriptor classificationEnabledDescriptor;
    /**
     * Declared fourth but assigned tag 5 below, while maxPerObjectLabelCount is declared fifth and
     * gets tag 4; the tags, not the declaration order, set the protobuf numbering.
     */
    private static final FieldDescriptor classificationConfidenceThresholdDescriptor;
    private static final FieldDescriptor maxPerObjectLabelCountDescriptor;
    private static final FieldDescriptor customLocalModelOptionsDescriptor;

    static {
        INSTANCE = new ObjectDetectorOptionsEncoder();
        // Tags 1 to 6 are assigned in this block's line order; editing a tag here changes the
        // field number in every encoded message.
        detectorModeDescriptor = FieldDescriptor.builder("detectorMode").withProperty(new AtProtobuf().tag(1).build()).build();
        multipleObjectsEnabledDescriptor = FieldDescriptor.builder("multipleObjectsEnabled").withProperty(new AtProtobuf().tag(2).build()).build();
        classificationEnabledDescriptor = FieldDescriptor.builder("classificationEnabled").withProperty(new AtProtobuf().tag(3).build()).build();
        maxPerObjectLabelCountDescriptor = FieldDescriptor.builder("maxPerObjectLabelCount").withProperty(new AtProtobuf().tag(4).build()).build();
        classificationConfidenceThresholdDescriptor = FieldDescriptor.builder("classificationConfidenceThreshold").withProperty(new AtProtobuf().tag(5).build()).build();
        customLocalModelOptionsDescriptor = FieldDescriptor.builder("customLocalModelOptions").withProperty(new AtProtobuf().tag(6).build()).build();
    }
    
    /**
     * Private, leaving INSTANCE as the single object callers receive.
     */
    private ObjectDetectorOptionsEncoder() {
    }
    
    @Override
    public final void encode(final Object o, final Object o2) {
        android.support.v4.media.UncreatedTypeCast.check(o);
        final ObjectEncoderContext encodingContext = (ObjectEncoderContext)o2;
        // No fields are written; encoding always throws.
        throw null;
    }
}
