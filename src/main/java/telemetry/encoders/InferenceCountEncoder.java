package telemetry.encoders;

/**
 * Encoder with the same three fields and tags as InferenceLogEncoder2: logEventKey 1, eventCount
 * 2, inferenceDurationStats 3.
 */
final class InferenceCountEncoder implements EncoderCore.ObjectEncoder {

  static final InferenceCountEncoder INSTANCE = new InferenceCountEncoder();

  private InferenceCountEncoder() {
  }

  private static final EncoderCore.FieldDescriptor logEventKeyDescriptor;
  private static final EncoderCore.FieldDescriptor eventCountDescriptor;
  private static final EncoderCore.FieldDescriptor inferenceDurationStatsDescriptor;

  static {
    // Each descriptor gets a new tag builder, and tags rise by one per field.
    EncoderCore.FieldDescriptor.FieldDescriptorBuilder builder = EncoderCore.FieldDescriptor.builder("logEventKey");
    FieldTagBuilder tagBuilder = new FieldTagBuilder();
    tagBuilder.setTag(1);
    builder = builder.tag(tagBuilder.build());
    logEventKeyDescriptor = builder.build();
    builder = EncoderCore.FieldDescriptor.builder("eventCount");
    tagBuilder = new FieldTagBuilder();
    tagBuilder.setTag(2);
    builder = builder.tag(tagBuilder.build());
    eventCountDescriptor = builder.build();
    builder = EncoderCore.FieldDescriptor.builder("inferenceDurationStats");
    tagBuilder = new FieldTagBuilder();
    tagBuilder.setTag(3);
    builder = builder.tag(tagBuilder.build());
    inferenceDurationStatsDescriptor = builder.build();
  }

  @Override
  public final void encode(Object obj, Object obj2) {
    // The event object goes through this helper before the context cast.
    android.support.v4.media.OooO00o_2.OooO00o(obj);
    // The second argument must be an ObjectEncoderContext.
    EncoderCore.ObjectEncoderContext objectEncoderContext = (EncoderCore.ObjectEncoderContext)obj2;
    // Encoding always fails with a NullPointerException.
    throw null;
  }
}
