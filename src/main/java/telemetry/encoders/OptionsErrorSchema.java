package telemetry.encoders;

/**
 * Stateless encoder with options (tag 1) and error code (tag 2); only INSTANCE exists.
 */
final class OptionsErrorSchema
implements EncoderCore.ObjectEncoder {
    static final OptionsErrorSchema INSTANCE = new OptionsErrorSchema();
    private static final EncoderCore.FieldDescriptor optionsField;
    private static final EncoderCore.FieldDescriptor errorCodeField;

    static {
        // The keys must stay fixed, because encoded data identifies each field by its tag.
        EncoderCore.FieldDescriptor.FieldDescriptorBuilder fieldDescriptorBuilder = EncoderCore.FieldDescriptor.builder("options");
        FieldTagBuilder fieldTagBuilder = new FieldTagBuilder();
        fieldTagBuilder.key(1);
        optionsField = fieldDescriptorBuilder.withTag(fieldTagBuilder.build()).build();
        FieldTagBuilder fieldTagBuilder2 = new FieldTagBuilder();
        fieldTagBuilder2.key(2);
        errorCodeField = EncoderCore.FieldDescriptor.builder("errorCode").withTag(fieldTagBuilder2.build()).build();
    }

    private OptionsErrorSchema() {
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
