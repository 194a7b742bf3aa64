package telemetry.encoders;

/**
 * Stateless encoder used through INSTANCE. It declares three descriptors, tagged 1 to 3.
 */
final class SegmentationEventEncoder implements EncoderCore.ObjectEncoder {

  static final SegmentationEventEncoder INSTANCE = new SegmentationEventEncoder();

  private static final EncoderCore.FieldDescriptor requestDescriptor =
      EncoderCore.FieldDescriptor.builder("request")
          .withProperty(new FieldDescriptorBuilder()
            .tag(1)
            .build())
          .build();

  private static final EncoderCore.FieldDescriptor resultDescriptor =
      EncoderCore.FieldDescriptor.builder("result")
          .withProperty(new FieldDescriptorBuilder()
            .tag(2)
            .build())
          .build();

  /**
   * durationMs is tag 3 here, but tag 8 in SegmentationLogEventEncoder.
   */
  private static final EncoderCore.FieldDescriptor durationMsDescriptor =
      EncoderCore.FieldDescriptor.builder("durationMs")
          .withProperty(new FieldDescriptorBuilder()
            .tag(3)
            .build())
          .build();

  private SegmentationEventEncoder() {}

  @Override
  public void encode(Object object, Object context) {
    // Always throws; no fields of the value are written.
    android.support.v4.media.ValueCheck.check(object);
    // A context of the wrong type fails with ClassCastException at this cast.
    EncoderCore.ObjectEncoderContext objectEncoderContext = (EncoderCore.ObjectEncoderContext) context;
    throw null;
  }
}
