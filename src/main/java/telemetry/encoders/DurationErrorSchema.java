package telemetry.encoders;

/**
 * Stateless encoder pairing an error code (tag 1) with a duration (tag 2); only INSTANCE exists.
 */
final class DurationErrorSchema
implements EncoderCore.ObjectEncoder {
    static final DurationErrorSchema INSTANCE = new DurationErrorSchema();
    private static final EncoderCore.FieldDescriptor errorCodeField;
    private static final EncoderCore.FieldDescriptor durationMsField;

    static {
        // The tag numbers, not the names, identify each field in encoded output, so keys must not
        // change.
        EncoderCore.FieldDescriptor.FieldDescriptorBuilder fieldDescriptorBuilder = EncoderCore.FieldDescriptor.builder("errorCode");
        FieldTagBuilder fieldTagBuilder = new FieldTagBuilder();
        fieldTagBuilder.key(1);
        errorCodeField = fieldDescriptorBuilder.withTag(fieldTagBuilder.build()).build();
        FieldTagBuilder fieldTagBuilder2 = new FieldTagBuilder();
        fieldTagBuilder2.key(2);
        durationMsField = EncoderCore.FieldDescriptor.builder("durationMs").withTag(fieldTagBuilder2.build()).build();
    }

    private DurationErrorSchema() {
    }

    @Override
    public final void encode(Object object, Object object2) {
        // The object is passed to a helper before the cast; its effect is not visible here.
        android.support.v4.media.OooO00o_2.OooO00o(object);
        EncoderCore.ObjectEncoderContext context = (EncoderCore.ObjectEncoderContext)object2;
        // No field is written; encoding always ends in a NullPointerException.
        throw null;
    }
}
