package acceleration.benchmark;

/**
 * Encoder for a label event with four fields on tags 1 to 4.
 */
final class LabelEventEncoder implements EncoderCore.ObjectEncoder {
  /**
   * Shared singleton. The private constructor prevents other instances.
   */
  static final LabelEventEncoder INSTANCE = new LabelEventEncoder();
  private static final EncoderCore.FieldDescriptor categoryDescriptor;
  private static final EncoderCore.FieldDescriptor classificationConfidenceDescriptor;
  private static final EncoderCore.FieldDescriptor trackingIdDescriptor;
  private static final EncoderCore.FieldDescriptor labelCountDescriptor;

  static {
    ProtoTagBuilder categoryTag = new ProtoTagBuilder();
    categoryTag.setTag(1);
    categoryDescriptor =
        EncoderCore.FieldDescriptor.builder("category").withTag(categoryTag.build()).build();
    // The confidence field sits on tag 2, between category and tracking id. Keep this numbering
    // when reordering declarations.
    ProtoTagBuilder classificationConfidenceTag = new ProtoTagBuilder();
    classificationConfidenceTag.setTag(2);
    classificationConfidenceDescriptor =
        EncoderCore.FieldDescriptor.builder("classificationConfidence")
            .withTag(classificationConfidenceTag.build())
            .build();
    ProtoTagBuilder trackingIdTag = new ProtoTagBuilder();
    trackingIdTag.setTag(3);
    trackingIdDescriptor =
        EncoderCore.FieldDescriptor.builder("trackingId").withTag(trackingIdTag.build()).build();
    ProtoTagBuilder labelCountTag = new ProtoTagBuilder();
    labelCountTag.setTag(4);
    labelCountDescriptor =
        EncoderCore.FieldDescriptor.builder("labelCount").withTag(labelCountTag.build()).build();
  }

  private LabelEventEncoder() {}

  @Override
  public final void encode(Object value, Object context) {
    android.support.v4.media.OooO00o_2.OooO00o(value);
    // The context cast throws ClassCastException for any non-ObjectEncoderContext argument.
    EncoderCore.ObjectEncoderContext ctx = (EncoderCore.ObjectEncoderContext) context;
    throw null;
  }
}
