package telemetry.encoders;

import java.io.IOException;

/**
 * Encodes five boolean switches of SegmentationOptions under tags 1 to 5. The single INSTANCE is
 * shared because the encoder keeps no state between calls.
 */
final class SegmentationOptionsEncoder implements EncoderCore.ObjectEncoder {
    static final SegmentationOptionsEncoder INSTANCE = new SegmentationOptionsEncoder();

    private static final EncoderCore.FieldDescriptor isForegroundConfidenceMaskEnabledField;
    private static final EncoderCore.FieldDescriptor isForegroundBitmapEnabledField;
    private static final EncoderCore.FieldDescriptor isMultipleSubjectsEnabledField;
    private static final EncoderCore.FieldDescriptor isSubjectConfidenceMaskEnabledField;
    private static final EncoderCore.FieldDescriptor isSubjectBitmapEnabledField;

    static {
        // Tags follow declaration order: foreground confidence mask 1, foreground bitmap 2,
        // multiple subjects 3, subject confidence mask 4, subject bitmap 5. Each tag must stay
        // unique here.
        EncoderCore.FieldDescriptor.Builder isForegroundConfidenceMaskEnabledBuilder = EncoderCore.FieldDescriptor.builder("isForegroundConfidenceMaskEnabled");
        FieldTagBuilder isForegroundConfidenceMaskEnabledTag = new FieldTagBuilder();
        isForegroundConfidenceMaskEnabledTag.tag(1);
        isForegroundConfidenceMaskEnabledField = isForegroundConfidenceMaskEnabledBuilder.tag(isForegroundConfidenceMaskEnabledTag.build()).build();
        EncoderCore.FieldDescriptor.Builder isForegroundBitmapEnabledBuilder = EncoderCore.FieldDescriptor.builder("isForegroundBitmapEnabled");
        FieldTagBuilder isForegroundBitmapEnabledTag = new FieldTagBuilder();
        isForegroundBitmapEnabledTag.tag(2);
        isForegroundBitmapEnabledField = isForegroundBitmapEnabledBuilder.tag(isForegroundBitmapEnabledTag.build()).build();
        EncoderCore.FieldDescriptor.Builder isMultipleSubjectsEnabledBuilder = EncoderCore.FieldDescriptor.builder("isMultipleSubjectsEnabled");
        FieldTagBuilder isMultipleSubjectsEnabledTag = new FieldTagBuilder();
        isMultipleSubjectsEnabledTag.tag(3);
        isMultipleSubjectsEnabledField = isMultipleSubjectsEnabledBuilder.tag(isMultipleSubjectsEnabledTag.build()).build();
        EncoderCore.FieldDescriptor.Builder isSubjectConfidenceMaskEnabledBuilder = EncoderCore.FieldDescriptor.builder("isSubjectConfidenceMaskEnabled");
        FieldTagBuilder isSubjectConfidenceMaskEnabledTag = new FieldTagBuilder();
        isSubjectConfidenceMaskEnabledTag.tag(4);
        isSubjectConfidenceMaskEnabledField = isSubjectConfidenceMaskEnabledBuilder.tag(isSubjectConfidenceMaskEnabledTag.build()).build();
        EncoderCore.FieldDescriptor.Builder isSubjectBitmapEnabledBuilder = EncoderCore.FieldDescriptor.builder("isSubjectBitmapEnabled");
        FieldTagBuilder isSubjectBitmapEnabledTag = new FieldTagBuilder();
        isSubjectBitmapEnabledTag.tag(5);
        isSubjectBitmapEnabledField = isSubjectBitmapEnabledBuilder.tag(isSubjectBitmapEnabledTag.build()).build();
    }

    private SegmentationOptionsEncoder() {}

    @Override
    public final void encode(Object object, Object context) throws IOException {
        // A non-SegmentationOptions object makes this cast throw ClassCastException before
        // anything is added to the context.
        SegmentationOptions segmentationOptions = (SegmentationOptions) object;
        EncoderCore.ObjectEncoderContext encoderCoreObjectEncoderContext =
                (EncoderCore.ObjectEncoderContext) context;
        // Every one of the five fields is written on each call, each copied directly from its
        // getter with no defaulting or skipping.
        encoderCoreObjectEncoderContext.add(isForegroundConfidenceMaskEnabledField,
                                            segmentationOptions.isForegroundConfidenceMaskEnabled());
        encoderCoreObjectEncoderContext.add(isForegroundBitmapEnabledField, segmentationOptions.isForegroundBitmapEnabled());
        encoderCoreObjectEncoderContext.add(isMultipleSubjectsEnabledField, segmentationOptions.isMultipleSubjectsEnabled());
        encoderCoreObjectEncoderContext.add(isSubjectConfidenceMaskEnabledField,
                                            segmentationOptions.isSubjectConfidenceMaskEnabled());
        encoderCoreObjectEncoderContext.add(isSubjectBitmapEnabledField, segmentationOptions.isSubjectBitmapEnabled());
    }
}
