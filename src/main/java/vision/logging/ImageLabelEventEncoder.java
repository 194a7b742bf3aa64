/*
 * Lays out a five-field protobuf record for a singleton ObjectEncoder. The first three descriptors
 * repeat ImageEventEncoder's names and numbers 1 to 3, and labelCount and highestConfidence extend
 * the record as fields 4 and 5. All five are built once in the static block, after INSTANCE
 * already exists.
 */
package vision.logging;

import com.google.firebase.encoders.proto.AtProtobuf;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

final class ImageLabelEventEncoder implements ObjectEncoder {
    static final ImageLabelEventEncoder INSTANCE = new ImageLabelEventEncoder();

    private static final FieldDescriptor fdInferenceCommonLogEvent;

    private static final FieldDescriptor fdOptions;

    private static final FieldDescriptor fdImageInfo;

    private static final FieldDescriptor fdLabelCount;

    private static final FieldDescriptor fdHighestConfidence;

    static {
        // Fields 1 to 3 match ImageEventEncoder in both name and number, so changing the numbering
        // in either file makes the two records disagree on their common fields.
        FieldDescriptor.Builder inferenceBuilder = FieldDescriptor.builder("inferenceCommonLogEvent");
        AtProtobuf inferenceTag = AtProtobuf.builder();
        inferenceTag.tag(1);
        fdInferenceCommonLogEvent = inferenceBuilder.withProperty(inferenceTag.build()).build();
        FieldDescriptor.Builder optionsBuilder = FieldDescriptor.builder("options");
        AtProtobuf optionsTag = AtProtobuf.builder();
        optionsTag.tag(2);
        fdOptions = optionsBuilder.withProperty(optionsTag.build()).build();
        FieldDescriptor.Builder imageInfoBuilder = FieldDescriptor.builder("imageInfo");
        AtProtobuf imageInfoTag = AtProtobuf.builder();
        imageInfoTag.tag(3);
        fdImageInfo = imageInfoBuilder.withProperty(imageInfoTag.build()).build();
        FieldDescriptor.Builder labelCountBuilder = FieldDescriptor.builder("labelCount");
        AtProtobuf labelCountTag = AtProtobuf.builder();
        // New fields continue the sequence; 4 and 5 are taken here, so any addition starts at 6.
        labelCountTag.tag(4);
        fdLabelCount = labelCountBuilder.withProperty(labelCountTag.build()).build();
        FieldDescriptor.Builder highestConfidenceBuilder = FieldDescriptor.builder("highestConfidence");
        AtProtobuf highestConfidenceTag = AtProtobuf.builder();
        highestConfidenceTag.tag(5);
        fdHighestConfidence = highestConfidenceBuilder.withProperty(highestConfidenceTag.build()).build();
    }

    private ImageLabelEventEncoder() {
    }

    @Override
    public final void encode(Object obj, Object objectEncoderContext) {
        android.support.v4.media.UncreatedTypeCast.check(obj);
        // Any non-null context that is not an ObjectEncoderContext makes this cast throw
        // ClassCastException.
        ObjectEncoderContext context = (ObjectEncoderContext) objectEncoderContext;
        throw null;
    }
}
