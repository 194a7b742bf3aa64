package telemetry.encoders;

/**
 * Stateless encoder with options (tag 1), event type (tag 2) and error code (tag 3); only INSTANCE
 * exists.
 */
final class EventTypeSchema
implements EncoderCore.ObjectEncoder {
    static final EventTypeSchema INSTANCE = new EventTypeSchema();
    private static final EncoderCore.FieldDescriptor optionsField;
    private static final EncoderCore.FieldDescriptor eventTypeField;
    private static final EncoderCore.FieldDescriptor errorCodeField;

    static {
        // The keys here differ from OptionsErrorSchema, where options is also tag 1 but errorCode
        // is 2, so descriptors are not shared between schemas.
        EncoderCore.FieldDescriptor.FieldDescriptorBuilder fieldDescriptorBuilder = EncoderCore.FieldDescriptor.builder("options");
        FieldTagBuilder fieldTagBuilder = new FieldTagBuilder();
        fieldTagBuilder.key(1);
        optionsField = fieldDescriptorBuilder.withTag(fieldTagBuilder.build()).build();
        FieldTagBuilder fieldTagBuilder2 = new FieldTagBuilder();
        fieldTagBuilder2.key(2);
        eventTypeField = EncoderCore.FieldDescriptor.builder("eventType").withTag(fieldTagBuilder2.build()).build();
        FieldTagBuilder fieldTagBuilder3 = new FieldTagBuilder();
        fieldTagBuilder3.key(3);
        errorCodeField = EncoderCore.FieldDescriptor.builder("errorCode").withTag(fieldTagBuilder3.build()).build();
    }

    private EventTypeSchema() {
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
