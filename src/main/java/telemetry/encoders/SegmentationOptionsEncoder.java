/*
 * Maps BoolFlags getters onto named protobuf fields: getFlagOne feeds
 * isForegroundConfidenceMaskEnabled, and each later getter feeds the next descriptor. Position
 * alone ties a getter to its field name and tag.
 */
package telemetry.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;
import java.io.IOException;

/**
 * Encodes five boolean switches of the segmenter options (BoolFlags) under tags 1 to 5. The single INSTANCE is
 * shared because the encoder keeps no state between calls.
 */
final class SegmentationOptionsEncoder implements ObjectEncoder {
    /**
     * Static fields initialize in textual order, so this instance is built before the descriptors
     * are assigned; that is harmless only because the constructor reads none of them.
     */
    static final SegmentationOptionsEncoder INSTANCE = new SegmentationOptionsEncoder();

    /**
     * These are blank static finals, each assigned once in the static block; tag n belongs to the
     * nth one declared here.
     */
    private static final FieldDescriptor isForegroundConfidenceMaskEnabledField;
    private static final FieldDescriptor isForegroundBitmapEnabledField;
    private static final FieldDescriptor isMultipleSubjectsEnabledField;
    private static final FieldDescriptor isSubjectConfidenceMaskEnabledField;
    private static final FieldDescriptor isSubjectBitmapEnabledField;

    static {
        // The builder name is the field's key and AtProtobuf sets its protobuf number; the five
        // tags must stay distinct, since a second tag 3, for example, would collide with
        // isMultipleSubjectsEnabled.
        FieldDescriptor.Builder isForegroundConfidenceMaskEnabledBuilder = FieldDescriptor.builder("isForegroundConfidenceMaskEnabled");
        AtProtobuf isForegroundConfidenceMaskEnabledTag = new AtProtobuf();
        isForegroundConfidenceMaskEnabledTag.tag(1);
        isForegroundConfidenceMaskEnabledField = isForegroundConfidenceMaskEnabledBuilder.withProperty(isForegroundConfidenceMaskEnabledTag.build()).build();
        FieldDescriptor.Builder isForegroundBitmapEnabledBuilder = FieldDescriptor.builder("isForegroundBitmapEnabled");
        AtProtobuf isForegroundBitmapEnabledTag = new AtProtobuf();
        isForegroundBitmapEnabledTag.tag(2);
        isForegroundBitmapEnabledField = isForegroundBitmapEnabledBuilder.withProperty(isForegroundBitmapEnabledTag.build()).build();
        FieldDescriptor.Builder isMultipleSubjectsEnabledBuilder = FieldDescriptor.builder("isMultipleSubjectsEnabled");
        AtProtobuf isMultipleSubjectsEnabledTag = new AtProtobuf();
        isMultipleSubjectsEnabledTag.tag(3);
        isMultipleSubjectsEnabledField = isMultipleSubjectsEnabledBuilder.withProperty(isMultipleSubjectsEnabledTag.build()).build();
        FieldDescriptor.Builder isSubjectConfidenceMaskEnabledBuilder = FieldDescriptor.builder("isSubjectConfidenceMaskEnabled");
        AtProtobuf isSubjectConfidenceMaskEnabledTag = new AtProtobuf();
        isSubjectConfidenceMaskEnabledTag.tag(4);
        isSubjectConfidenceMaskEnabledField = isSubjectConfidenceMaskEnabledBuilder.withProperty(isSubjectConfidenceMaskEnabledTag.build()).build();
        FieldDescriptor.Builder isSubjectBitmapEnabledBuilder = FieldDescriptor.builder("isSubjectBitmapEnabled");
        AtProtobuf isSubjectBitmapEnabledTag = new AtProtobuf();
        isSubjectBitmapEnabledTag.tag(5);
        isSubjectBitmapEnabledField = isSubjectBitmapEnabledBuilder.withProperty(isSubjectBitmapEnabledTag.build()).build();
    }

    /**
     * Private, so INSTANCE is the only object.
     */
    private SegmentationOptionsEncoder() {}

    /**
     * Declares IOException because context.add may throw it; a failure on a later add leaves the
     * earlier flags already added.
     */
    @Override
    public final void encode(Object object, Object context) throws IOException {
        // A non-BoolFlags object makes this cast throw ClassCastException before
        // anything is added to the context.
        BoolFlags segmentationOptions = (BoolFlags) object;
        ObjectEncoderContext encoderCoreObjectEncoderContext =
                (ObjectEncoderContext) context;
        // Getter n goes to tag n, from getFlagOne to tag 1 here to getFlagFive to tag 5 last;
        // swapping two getter calls would relabel their values with no error.
        encoderCoreObjectEncoderContext.add(isForegroundConfidenceMaskEnabledField,
                                            segmentationOptions.getFlagOne());
        encoderCoreObjectEncoderContext.add(isForegroundBitmapEnabledField, segmentationOptions.getFlagTwo());
        encoderCoreObjectEncoderContext.add(isMultipleSubjectsEnabledField, segmentationOptions.getFlagThree());
        encoderCoreObjectEncoderContext.add(isSubjectConfidenceMaskEnabledField,
                                            segmentationOptions.getFlagFour());
        // This is the last of the five adds; encode returns with nothing else written.
        encoderCoreObjectEncoderContext.add(isSubjectBitmapEnabledField, segmentationOptions.getFlagFive());
    }
}
