package telemetry.encoders;

/**
 * Stateless encoder used through INSTANCE. It declares two descriptors, tagged 1 and 2.
 */
final class ErrorCodeDurationEncoder implements EncoderCore.ObjectEncoder {

  static final ErrorCodeDurationEncoder INSTANCE = new ErrorCodeDurationEncoder();

  private static final EncoderCore.FieldDescriptor errorCodeDescriptor =
      EncoderCore.FieldDescriptor.builder("errorCode")
          .withProperty(new FieldDescriptorBuilder()
            .tag(1)
            .build())
          .build();

  /**
   * durationMs is tag 2 here, while the same name carries other tags in other encoders.
   */
  private static final EncoderCore.FieldDescriptor durationMsDescriptor =
      EncoderCore.FieldDescriptor.builder("durationMs")
          .withProperty(new FieldDescriptorBuilder()
            .tag(2)
            .build())
          .build();

  private ErrorCodeDurationEncoder() {}

  @Override
  public void encode(Object object, Object context) {
    // Always throws; no fields of the value are written.
    android.support.v4.media.ValueCheck.check(object);
    // A context of the wrong type fails here with ClassCastException.
    EncoderCore.ObjectEncoderContext objectEncoderContext = (EncoderCore.ObjectEncoderContext) context;
    throw null;
  }
}
