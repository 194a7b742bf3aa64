/*
 * Writes a Score as a three-field proto message. The static initializer builds descriptors
 * maxLabels with tag 1, confidenceThreshold with tag 2 and customLocalModelOptions with tag 3, and
 * encode adds one value for each descriptor in tag order. Only confidenceThreshold carries data,
 * taken from the score.
 */
package acceleration.benchmark;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

import java.io.IOException;

final class LabelerOptionsEncoder implements ObjectEncoder {
    static final LabelerOptionsEncoder INSTANCE = new LabelerOptionsEncoder();
    private LabelerOptionsEncoder() {}

    private static final FieldDescriptor maxLabelsDescriptor;
    private static final FieldDescriptor confidenceThresholdDescriptor;
    private static final FieldDescriptor customLocalModelOptionsDescriptor;

    static {
        FieldDescriptor.Builder builder = FieldDescriptor.builder("maxLabels");
        AtProtobuf tag = AtProtobuf.builder();
        tag.tag(1);
        maxLabelsDescriptor = builder.withProperty(tag.build()).build();
        builder = FieldDescriptor.builder("confidenceThreshold");
        tag = AtProtobuf.builder();
        tag.tag(2);
        confidenceThresholdDescriptor = builder.withProperty(tag.build()).build();
        builder = FieldDescriptor.builder("customLocalModelOptions");
        tag = AtProtobuf.builder();
        tag.tag(3);
        customLocalModelOptionsDescriptor = builder.withProperty(tag.build()).build();
    }

    @Override
    public final void encode(Object value, Object context) throws IOException {
        // The cast requires value to be a Score; any other type fails here with ClassCastException
        // before anything is added to the context.
        Score score = (Score) value;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        // The context receives null for maxLabels, and later for customLocalModelOptions, so only
        // the middle field holds a value from the input.
        objectEncoderContext.add(maxLabelsDescriptor, (Object)null);
        // The value of getScore fills the confidenceThreshold field under tag 2.
        objectEncoderContext.add(confidenceThresholdDescriptor, score.getScore());
        objectEncoderContext.add(customLocalModelOptionsDescriptor, (Object)null);
    }
}
