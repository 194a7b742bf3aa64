package telemetry.encoders;

/**
 * Stateless encoder for stroke and point counts: totals (tags 1 and 2), additions (3 and 4) and
 * removals (5 and 6).
 */
final class StrokeCountSchema
implements EncoderCore.ObjectEncoder {
    static final StrokeCountSchema INSTANCE = new StrokeCountSchema();
    private static final EncoderCore.FieldDescriptor totalStrokeCountField;
    private static final EncoderCore.FieldDescriptor totalPointCountField;
    private static final EncoderCore.FieldDescriptor addedStrokeCountField;
    private static final EncoderCore.FieldDescriptor addedPointCountField;
    private static final EncoderCore.FieldDescriptor removedStrokeCountField;
    private static final EncoderCore.FieldDescriptor removedPointCountField;

    static {
        // Stroke and point counts alternate by tag, so each stroke key is odd and the matching
        // point key is the next even one, for example added strokes 3 and added points 4.
        EncoderCore.FieldDescriptor.FieldDescriptorBuilder fieldDescriptorBuilder = EncoderCore.FieldDescriptor.builder("totalStrokeCount");
        FieldTagBuilder fieldTagBuilder = new FieldTagBuilder();
        fieldTagBuilder.key(1);
        totalStrokeCountField = fieldDescriptorBuilder.withTag(fieldTagBuilder.build()).build();
        FieldTagBuilder fieldTagBuilder2 = new FieldTagBuilder();
        fieldTagBuilder2.key(2);
        totalPointCountField = EncoderCore.FieldDescriptor.builder("totalPointCount").withTag(fieldTagBuilder2.build()).build();
        FieldTagBuilder fieldTagBuilder3 = new FieldTagBuilder();
        fieldTagBuilder3.key(3);
        addedStrokeCountField = EncoderCore.FieldDescriptor.builder("addedStrokeCount").withTag(fieldTagBuilder3.build()).build();
        FieldTagBuilder fieldTagBuilder4 = new FieldTagBuilder();
        fieldTagBuilder4.key(4);
        addedPointCountField = EncoderCore.FieldDescriptor.builder("addedPointCount").withTag(fieldTagBuilder4.build()).build();
        FieldTagBuilder fieldTagBuilder5 = new FieldTagBuilder();
        fieldTagBuilder5.key(5);
        removedStrokeCountField = EncoderCore.FieldDescriptor.builder("removedStrokeCount").withTag(fieldTagBuilder5.build()).build();
        FieldTagBuilder fieldTagBuilder6 = new FieldTagBuilder();
        fieldTagBuilder6.key(6);
        removedPointCountField = EncoderCore.FieldDescriptor.builder("removedPointCount").withTag(fieldTagBuilder6.build()).build();
    }

    private StrokeCountSchema() {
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
