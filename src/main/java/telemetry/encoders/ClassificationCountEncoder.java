package telemetry.encoders;

/**
 * Stateless encoder used through INSTANCE. It declares two descriptors, tagged 1 and 2.
 */
final class ClassificationCountEncoder implements EncoderCore.ObjectEncoder {

  static final ClassificationCountEncoder INSTANCE = new ClassificationCountEncoder();

  /**
   * Tags follow declaration order. Keep each name tied to its number.
   */
  private static final EncoderCore.FieldDescriptor classificationNameDescriptor =
      EncoderCore.FieldDescriptor.builder("classificationName")
          .withProperty(new FieldDescriptorBuilder()
            .tag(1)
            .build())
          .build();

  private static final EncoderCore.FieldDescriptor countDescriptor =
      EncoderCore.FieldDescriptor.builder("count")
          .withProperty(new FieldDescriptorBuilder()
            .tag(2)
            .build())
          .build();

  private ClassificationCountEncoder() {}

  @Override
  public void encode(Object object, Object context) {
    // Always throws; no fields of the value are written.
    android.support.v4.media.ValueCheck.check(object);
    // A context of the wrong type fails here with ClassCastException.
    EncoderCore.ObjectEncoderContext objectEncoderContext = (EncoderCore.ObjectEncoderContext) context;
    throw null;
  }
}
