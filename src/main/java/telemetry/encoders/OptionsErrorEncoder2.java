package telemetry.encoders;

/**
 * Stateless encoder used through INSTANCE. It declares three descriptors, tagged 1 to 3.
 */
final class OptionsErrorEncoder2 implements EncoderCore.ObjectEncoder {

  static final OptionsErrorEncoder2 INSTANCE = new OptionsErrorEncoder2();

  private static final EncoderCore.FieldDescriptor optionsDescriptor =
      EncoderCore.FieldDescriptor.builder("options")
          .withProperty(new FieldDescriptorBuilder()
            .tag(1)
            .build())
          .build();

  /**
   * errorCode is tag 2 here, but tag 1 in ErrorCodeEncoder5 and ErrorCodeDurationEncoder.
   */
  private static final EncoderCore.FieldDescriptor errorCodeDescriptor =
      EncoderCore.FieldDescriptor.builder("errorCode")
          .withProperty(new FieldDescriptorBuilder()
            .tag(2)
            .build())
          .build();

  private static final EncoderCore.FieldDescriptor durationMsDescriptor =
      EncoderCore.FieldDescriptor.builder("durationMs")
          .withProperty(new FieldDescriptorBuilder()
            .tag(3)
            .build())
          .build();

  private OptionsErrorEncoder2() {}

  @Override
  public void encode(Object object, Object context) {
    // Always throws; no fields of the value are written.
    android.support.v4.media.ValueCheck.check(object);
    // A context of the wrong type fails here with ClassCastException, after the value check has
    // run.
    EncoderCore.ObjectEncoderContext objectEncoderContext = (EncoderCore.ObjectEncoderContext) context;
    throw null;
  }
}
