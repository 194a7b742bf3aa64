package telemetry.encoders;

/**
 * Third encoder with the logEventKey, eventCount and inferenceDurationStats fields at tags 1 to 3.
 */
final class InferenceSummaryEncoder implements EncoderCore.ObjectEncoder {

  static final InferenceSummaryEncoder INSTANCE = new InferenceSummaryEncoder();

  private InferenceSummaryEncoder() {
  }

  private static final EncoderCore.FieldDescriptor logEventKeyDescriptor;
  private static final EncoderCore.FieldDescriptor eventCountDescriptor;
  private static final EncoderCore.FieldDescriptor inferenceDurationStatsDescriptor;

  static {
    // Tags follow declaration order, and each descriptor is built from its own builder.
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
    // A second argument that is not an ObjectEncoderContext throws ClassCastException.
    EncoderCore.ObjectEncoderContext objectEncoderContext = (EncoderCore.ObjectEncoderContext)obj2;
    // Encoding always fails with a NullPointerException.
    throw null;
  }
}
