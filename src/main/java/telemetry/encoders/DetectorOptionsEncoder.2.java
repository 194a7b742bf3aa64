package telemetry.encoders;

/**
 * Field encoder for detector options with three tagged fields; instances cannot be created
 * outside, so INSTANCE is the only one.
 */
final class DetectorOptionsEncoder implements EncoderCore.ValueEncoder {
    static final DetectorOptionsEncoder INSTANCE = new DetectorOptionsEncoder();
    private static final EncoderCore.FieldSpec detectorModeDescriptor;
    private static final EncoderCore.FieldSpec streamModeSmoothingRatioDescriptor;
    private static final EncoderCore.FieldSpec rawSizeMaskEnabledDescriptor;

    static {
        // Tags 1, 2 and 3 give the field order in the encoded form, so changing a tag changes the
        // output for every reader.
        EncoderCore.FieldSpec.Builder detectorModeBuilder = EncoderCore.FieldSpec.builder("detectorMode");
        FieldTagBuilder fieldTagBuilder = new FieldTagBuilder();
        fieldTagBuilder.tag(1);
        detectorModeDescriptor = detectorModeBuilder.withProperty(fieldTagBuilder.build()).build();
        EncoderCore.FieldSpec.Builder smoothingRatioBuilder = EncoderCore.FieldSpec.builder("streamModeSmoothingRatio");
        FieldTagBuilder fieldTagBuilder1 = new FieldTagBuilder();
        fieldTagBuilder1.tag(2);
        streamModeSmoothingRatioDescriptor = smoothingRatioBuilder.withProperty(fieldTagBuilder1.build()).build();
        EncoderCore.FieldSpec.Builder rawSizeMaskBuilder = EncoderCore.FieldSpec.builder("rawSizeMaskEnabled");
        FieldTagBuilder fieldTagBuilder2 = new FieldTagBuilder();
        fieldTagBuilder2.tag(3);
        rawSizeMaskEnabledDescriptor = rawSizeMaskBuilder.withProperty(fieldTagBuilder2.build()).build();
    }

    private DetectorOptionsEncoder() {}

    // Encoding is not supported for this value; it always fails.
    @Override
    public final void apply(final Object value, final Object target) {
        android.support.v4.media.OooO00o_2.OooO00o(value);
        final EncoderCore.EncodingContext encodingContext = (EncoderCore.EncodingContext) target;
        throw new NullPointerException();
    }
}
