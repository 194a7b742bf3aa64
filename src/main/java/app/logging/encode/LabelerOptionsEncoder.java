/*
 * Single shared encoder whose three labeler option descriptors are created once in the static
 * initializer alongside the instance; encode passes the value to a type check and casts the second
 * argument to the encoding context.
 */
package app.logging.encode;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

/**
 * ObjectEncoder for labeler options, with three fields: maxLabels at tag 1, confidenceThreshold at tag 2
 * and customLocalModelOptions at tag 3.
 */
final class LabelerOptionsEncoder implements ObjectEncoder {
    static final LabelerOptionsEncoder INSTANCE;
    private static final FieldDescriptor maxLabelsDescriptor;
    private static final FieldDescriptor confidenceThresholdDescriptor;
    private static final FieldDescriptor customLocalModelOptionsDescriptor;

    static {
        INSTANCE = new LabelerOptionsEncoder();
        maxLabelsDescriptor = FieldDescriptor.builder("maxLabels").withProperty(new AtProtobuf().tag(1).build()).build();
        confidenceThresholdDescriptor = FieldDescriptor.builder("confidenceThreshold").withProperty(new AtProtobuf().tag(2).build()).build();
        // customLocalModelOptions shares its name with tag 6 in the object detector options
        // encoder; tag numbers are scoped to each message, so the two do not clash.
        customLocalModelOptionsDescriptor = FieldDescriptor.builder("customLocalModelOptions").withProperty(new AtProtobuf().tag(3).build()).build();
    }
    
    /**
     * Private so that INSTANCE is the only object of this class.
     */
    private LabelerOptionsEncoder() {
    }
    
    @Override
    public final void encode(final Object o, final Object o2) {
        android.support.v4.media.UncreatedTypeCast.check(o);
        final ObjectEncoderContext encodingContext = (ObjectEncoderContext)o2;
        // No fields are written; encoding always throws.
        throw null;
    }
}
