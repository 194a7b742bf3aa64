package telemetry.encoders;

/**
 * Stateless encoder used through INSTANCE. It declares two descriptors, tagged 1 and 2.
 */
final class SampledSegmentationsEncoder implements EncoderCore.ObjectEncoder {

  static final SampledSegmentationsEncoder INSTANCE = new SampledSegmentationsEncoder();

  /**
   * Tags follow declaration order. Keep each name tied to its number.
   */
  private static final EncoderCore.FieldDescriptor sampledSegmentationsDescriptor =
      EncoderCore.FieldDescriptor.builder("sampledSegmentations")
          .withProperty(new FieldDescriptorBuilder()
            .tag(1)
            .build())
          .build();

  private static final EncoderCore.FieldDescriptor actualCountDescriptor =
      EncoderCore.FieldDescriptor.builder("actualCount")
          .withProperty(new FieldDescriptorBuilder()
            .tag(2)
            .build())
          .build();

  private SampledSegmentationsEncoder() {}

  @Override
  public void encode(Object object, Object context) {
    // Always throws; no fields of the value are written.
    android.support.v4.media.ValueCheck.check(object);
    // A context that is not an ObjectEncoderContext fails here with ClassCastException.
    EncoderCore.ObjectEncoderContext objectEncoderContext = (EncoderCore.ObjectEncoderContext) context;
    throw null;
  }
}
