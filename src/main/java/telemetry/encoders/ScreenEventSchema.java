package telemetry.encoders;

/**
 * Stateless encoder for screen events; the single shared INSTANCE is used because the private
 * constructor blocks others.
 */
final class ScreenEventSchema
implements EncoderCore.ObjectEncoder {
    static final ScreenEventSchema INSTANCE = new ScreenEventSchema();
    private static final EncoderCore.FieldDescriptor screenNameField;
    private static final EncoderCore.FieldDescriptor sessionIdField;
    private static final EncoderCore.FieldDescriptor timestampMsField;
    private static final EncoderCore.FieldDescriptor optionsField;
    private static final EncoderCore.FieldDescriptor elementNameField;
    private static final EncoderCore.FieldDescriptor isAutoCaptureModeField;
    private static final EncoderCore.FieldDescriptor pageIndexField;
    private static final EncoderCore.FieldDescriptor appliedToAllPagesField;
    private static final EncoderCore.FieldDescriptor errorCodeField;
    private static final EncoderCore.FieldDescriptor callerAppIdField;
    private static final EncoderCore.FieldDescriptor cleanUpStrokeSizeField;

    static {
        // Tags 1 to 11 follow declaration order and must stay unique, since the encoded form
        // identifies fields by tag, not name.
        EncoderCore.FieldDescriptor.FieldDescriptorBuilder fieldDescriptorBuilder = EncoderCore.FieldDescriptor.builder("screenName");
        // Each descriptor gets its own tag builder, so keys never leak between fields.
        FieldTagBuilder fieldTagBuilder = new FieldTagBuilder();
        fieldTagBuilder.key(1);
        screenNameField = fieldDescriptorBuilder.withTag(fieldTagBuilder.build()).build();
        FieldTagBuilder fieldTagBuilder2 = new FieldTagBuilder();
        fieldTagBuilder2.key(2);
        sessionIdField = EncoderCore.FieldDescriptor.builder("sessionId").withTag(fieldTagBuilder2.build()).build();
        FieldTagBuilder fieldTagBuilder3 = new FieldTagBuilder();
        fieldTagBuilder3.key(3);
        timestampMsField = EncoderCore.FieldDescriptor.builder("timestampMs").withTag(fieldTagBuilder3.build()).build();
        FieldTagBuilder fieldTagBuilder4 = new FieldTagBuilder();
        fieldTagBuilder4.key(4);
        optionsField = EncoderCore.FieldDescriptor.builder("options").withTag(fieldTagBuilder4.build()).build();
        FieldTagBuilder fieldTagBuilder5 = new FieldTagBuilder();
        fieldTagBuilder5.key(5);
        elementNameField = EncoderCore.FieldDescriptor.builder("elementName").withTag(fieldTagBuilder5.build()).build();
        FieldTagBuilder fieldTagBuilder6 = new FieldTagBuilder();
        fieldTagBuilder6.key(6);
        isAutoCaptureModeField = EncoderCore.FieldDescriptor.builder("isAutoCaptureMode").withTag(fieldTagBuilder6.build()).build();
        FieldTagBuilder fieldTagBuilder7 = new FieldTagBuilder();
        fieldTagBuilder7.key(7);
        pageIndexField = EncoderCore.FieldDescriptor.builder("pageIndex").withTag(fieldTagBuilder7.build()).build();
        FieldTagBuilder fieldTagBuilder8 = new FieldTagBuilder();
        fieldTagBuilder8.key(8);
        appliedToAllPagesField = EncoderCore.FieldDescriptor.builder("appliedToAllPages").withTag(fieldTagBuilder8.build()).build();
        FieldTagBuilder fieldTagBuilder9 = new FieldTagBuilder();
        fieldTagBuilder9.key(9);
        errorCodeField = EncoderCore.FieldDescriptor.builder("errorCode").withTag(fieldTagBuilder9.build()).build();
        FieldTagBuilder fieldTagBuilder10 = new FieldTagBuilder();
        fieldTagBuilder10.key(10);
        callerAppIdField = EncoderCore.FieldDescriptor.builder("callerAppId").withTag(fieldTagBuilder10.build()).build();
        // Adding a field means taking the next free key, here 12; reusing a key would clash with
        // an existing field.
        FieldTagBuilder fieldTagBuilder11 = new FieldTagBuilder();
        fieldTagBuilder11.key(11);
        cleanUpStrokeSizeField = EncoderCore.FieldDescriptor.builder("cleanUpStrokeSize").withTag(fieldTagBuilder11.build()).build();
    }

    private ScreenEventSchema() {
    }

    @Override
    public final void encode(Object object, Object object2) {
        // The object is passed to a helper before the cast; its effect is not visible here.
        android.support.v4.media.OooO00o_2.OooO00o(object);
        // The cast fails with ClassCastException if the context is not an ObjectEncoderContext.
        EncoderCore.ObjectEncoderContext context = (EncoderCore.ObjectEncoderContext)object2;
        // No field is written; encoding always ends in a NullPointerException.
        throw null;
    }
}
