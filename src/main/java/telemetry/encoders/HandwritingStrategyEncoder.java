package telemetry.encoders;

/**
 * Stateless encoder used through INSTANCE. It declares two strategy descriptors, tagged 1 and 2.
 */
final class HandwritingStrategyEncoder implements EncoderCore.ObjectEncoder {

  static final HandwritingStrategyEncoder INSTANCE = new HandwritingStrategyEncoder();

  /**
   * Each name keeps its own tag. Swapping the two tags would swap the numbers the two strategy
   * fields are bound to.
   */
  private static final EncoderCore.FieldDescriptor handwritingRecognitionStrategyDescriptor =
      EncoderCore.FieldDescriptor.builder("handwritingRecognitionStrategy")
          .withProperty(new FieldDescriptorBuilder()
            .tag(1)
            .build())
          .build();

  private static final EncoderCore.FieldDescriptor recognitionSchedulingStrategyDescriptor =
      EncoderCore.FieldDescriptor.builder("recognitionSchedulingStrategy")
          .withProperty(new FieldDescriptorBuilder()
            .tag(2)
            .build())
          .build();

  private HandwritingStrategyEncoder() {}

  @Override
  public void encode(Object object, Object context) {
    // Always throws; no fields of the value are written.
    android.support.v4.media.ValueCheck.check(object);
    // A context of the wrong type fails here with ClassCastException.
    EncoderCore.ObjectEncoderContext objectEncoderContext = (EncoderCore.ObjectEncoderContext) context;
    throw null;
  }
}
