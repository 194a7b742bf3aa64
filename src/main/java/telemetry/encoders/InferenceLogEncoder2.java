package telemetry.encoders;

/**
 * Encoder for a three-field message: logEventKey, eventCount and inferenceDurationStats. It shares
 * its names and tags with InferenceCountEncoder and InferenceSummaryEncoder.
 */
final class InferenceLogEncoder2 implements EncoderCore.ObjectEncoder {

  static final InferenceLogEncoder2 INSTANCE = new InferenceLogEncoder2();

  private InferenceLogEncoder2() {
  }

  private static final EncoderCore.FieldDescriptor logEventKeyDescriptor;
  private static final EncoderCore.FieldDescriptor eventCountDescriptor;
  private static final EncoderCore.FieldDescriptor inferenceDurationStatsDescriptor;

  static {
    // Tags 1 to 3 follow declaration order. Each name must keep its tag for output to stay
    // consistent.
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
    android.support.v4.media.OooO00o_2.OooO00o(obj);
    // A second argument that is not an ObjectEncoderContext fails here with ClassCastException.
    EncoderCore.ObjectEncoderContext objectEncoderContext = (EncoderCore.ObjectEncoderContext)obj2;
    // Encoding always fails with a NullPointerException.
    throw null;
  }
}
