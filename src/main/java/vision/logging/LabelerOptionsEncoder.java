/*
 * Builds the protobuf layout for a three-field record, maxLabels, confidenceThreshold and
 * customLocalModelOptions at numbers 1, 2 and 3, and exposes it through a singleton ObjectEncoder
 * created before the descriptors are assigned.
 */
package vision.logging;

import com.google.firebase.encoders.proto.AtProtobuf;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

final class LabelerOptionsEncoder implements ObjectEncoder {
    static final LabelerOptionsEncoder INSTANCE = new LabelerOptionsEncoder();

    private static final FieldDescriptor fdMaxLabels;

    private static final FieldDescriptor fdConfidenceThreshold;

    private static final FieldDescriptor fdCustomLocalModelOptions;

    static {
        // Each step pairs a name with an AtProtobuf annotation built from the tag, and build()
        // yields the FieldDescriptor stored in the matching final field.
        FieldDescriptor.Builder maxLabelsBuilder = FieldDescriptor.builder("maxLabels");
        AtProtobuf maxLabelsTag = AtProtobuf.builder();
        maxLabelsTag.tag(1);
        fdMaxLabels = maxLabelsBuilder.withProperty(maxLabelsTag.build()).build();
        FieldDescriptor.Builder confidenceThresholdBuilder = FieldDescriptor.builder("confidenceThreshold");
        AtProtobuf confidenceThresholdTag = AtProtobuf.builder();
        confidenceThresholdTag.tag(2);
        fdConfidenceThreshold = confidenceThresholdBuilder.withProperty(confidenceThresholdTag.build()).build();
        // customLocalModelOptions is number 3 here but 6 in DetectorOptionsEncoder2; each record
        // numbers its own fields, so the same name need not share a number across records.
        FieldDescriptor.Builder customModelBuilder = FieldDescriptor.builder("customLocalModelOptions");
        AtProtobuf customModelTag = AtProtobuf.builder();
        customModelTag.tag(3);
        fdCustomLocalModelOptions = customModelBuilder.withProperty(customModelTag.build()).build();
    }

    private LabelerOptionsEncoder() {
    }

    @Override
    public final void encode(Object obj, Object objectEncoderContext) {
        android.support.v4.media.UncreatedTypeCast.check(obj);
        ObjectEncoderContext context = (ObjectEncoderContext) objectEncoderContext;
        throw null;
    }
}
