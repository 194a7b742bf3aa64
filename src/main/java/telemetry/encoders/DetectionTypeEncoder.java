package telemetry.encoders;

/**
 * Encoder for a single field, detectionType, with tag 1. The shared INSTANCE holds no per-call
 * state.
 */
final class DetectionTypeEncoder implements EncoderCore.ObjectEncoder {
    static final DetectionTypeEncoder INSTANCE = new DetectionTypeEncoder();

    private static final EncoderCore.FieldDescriptor detectionTypeField;

    static {
        EncoderCore.FieldDescriptor.Builder detectionTypeBuilder = EncoderCore.FieldDescriptor.builder("detectionType");
        FieldTagBuilder detectionTypeTag = new FieldTagBuilder();
        detectionTypeTag.tag(1);
        detectionTypeField = detectionTypeBuilder.tag(detectionTypeTag.build()).build();
    }

    private DetectionTypeEncoder() {}

    @Override
    public final void encode(Object object, Object context) {
        // The incoming object is passed to this helper before the context cast.
        android.support.v4.media.OooO00o_2.OooO00o(object);
        EncoderCore.ObjectEncoderContext encoderCoreObjectEncoderContext =
                (EncoderCore.ObjectEncoderContext) context;
        // The encoding body is not present; this always fails with a NullPointerException.
        throw null;
    }
}
