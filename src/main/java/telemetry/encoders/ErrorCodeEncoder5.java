package telemetry.encoders;

/**
 * Stateless encoder used through INSTANCE. It has one descriptor, tagged 1.
 */
final class ErrorCodeEncoder5 implements EncoderCore.ObjectEncoder {

  static final ErrorCodeEncoder5 INSTANCE = new ErrorCodeEncoder5();

  private static final EncoderCore.FieldDescriptor errorCodeDescriptor =
      EncoderCore.FieldDescriptor.builder("errorCode")
          .withProperty(new FieldDescriptorBuilder()
            .tag(1)
            .build())
          .build();

  private ErrorCodeEncoder5() {}

  @Override
  public void encode(Object object, Object context) {
    // Always throws; no fields of the value are written.
    android.support.v4.media.ValueCheck.check(object);
    // A context that is not an ObjectEncoderContext fails here with ClassCastException.
    EncoderCore.ObjectEncoderContext objectEncoderContext = (EncoderCore.ObjectEncoderContext) context;
    throw null;
  }
}
