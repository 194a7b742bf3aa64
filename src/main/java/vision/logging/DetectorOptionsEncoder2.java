/*
 * Declares the protobuf layout of a six-field record for a singleton ObjectEncoder. The static
 * block pairs each name with a field number, detectorMode at 1 through customLocalModelOptions at
 * 6, and stores each built descriptor in a private static final. INSTANCE is created first in
 * textual order, and the private constructor keeps other classes from making more.
 */
package vision.logging;

import com.google.firebase.encoders.proto.AtProtobuf;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

final class DetectorOptionsEncoder2 implements ObjectEncoder {
    /**
     * Built before the static block assigns the descriptors, so the constructor must keep away
     * from them.
     */
    static final DetectorOptionsEncoder2 INSTANCE = new DetectorOptionsEncoder2();

    private static final FieldDescriptor fdDetectorMode;

    private static final FieldDescriptor fdMultipleObjectsEnabled;

    private static final FieldDescriptor fdClassificationEnabled;

    private static final FieldDescriptor fdMaxPerObjectLabelCount;

    private static final FieldDescriptor fdClassificationConfidenceThreshold;

    private static final FieldDescriptor fdCustomLocalModelOptions;

    static {
        // Each descriptor follows the same three steps: start a builder with the field name, make
        // an AtProtobuf annotation carrying the tag, then attach it with withProperty and build.
        FieldDescriptor.Builder detectorModeBuilder = FieldDescriptor.builder("detectorMode");
        AtProtobuf detectorModeTag = AtProtobuf.builder();
        // Field numbers must stay distinct within this record; protobuf readers match values by
        // number, so two descriptors sharing one would be indistinguishable on the wire.
        detectorModeTag.tag(1);
        fdDetectorMode = detectorModeBuilder.withProperty(detectorModeTag.build()).build();
        FieldDescriptor.Builder multipleObjectsBuilder = FieldDescriptor.builder("multipleObjectsEnabled");
        AtProtobuf multipleObjectsTag = AtProtobuf.builder();
        multipleObjectsTag.tag(2);
        fdMultipleObjectsEnabled = multipleObjectsBuilder.withProperty(multipleObjectsTag.build()).build();
        FieldDescriptor.Builder classificationBuilder = FieldDescriptor.builder("classificationEnabled");
        AtProtobuf classificationTag = AtProtobuf.builder();
        classificationTag.tag(3);
        fdClassificationEnabled = classificationBuilder.withProperty(classificationTag.build()).build();
        FieldDescriptor.Builder maxLabelCountBuilder = FieldDescriptor.builder("maxPerObjectLabelCount");
        AtProtobuf maxLabelCountTag = AtProtobuf.builder();
        maxLabelCountTag.tag(4);
        fdMaxPerObjectLabelCount = maxLabelCountBuilder.withProperty(maxLabelCountTag.build()).build();
        FieldDescriptor.Builder confidenceThresholdBuilder = FieldDescriptor.builder("classificationConfidenceThreshold");
        AtProtobuf confidenceThresholdTag = AtProtobuf.builder();
        confidenceThresholdTag.tag(5);
        fdClassificationConfidenceThreshold = confidenceThresholdBuilder.withProperty(confidenceThresholdTag.build()).build();
        FieldDescriptor.Builder customModelBuilder = FieldDescriptor.builder("customLocalModelOptions");
        AtProtobuf customModelTag = AtProtobuf.builder();
        customModelTag.tag(6);
        fdCustomLocalModelOptions = customModelBuilder.withProperty(customModelTag.build()).build();
    }

    private DetectorOptionsEncoder2() {
    }

    @Override
    public final void encode(Object obj, Object objectEncoderContext) {
        android.support.v4.media.UncreatedTypeCast.check(obj);
        // The context comes in typed as Object; a non-null argument that is not an
        // ObjectEncoderContext makes this cast throw ClassCastException.
        ObjectEncoderContext context = (ObjectEncoderContext) objectEncoderContext;
        throw null;
    }
}
