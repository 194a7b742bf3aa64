package telemetry.encoders;

/**
 * Stateless encoder used through the single shared INSTANCE. Five field descriptors carry tags 1
 * to 5 in the order they are declared here.
 */
final class InferenceCommonLogEventEncoder2 implements EncoderCore.ObjectEncoder {

  /**
   * The private constructor makes this the only instance of the class.
   */
  static final InferenceCommonLogEventEncoder2 INSTANCE = new InferenceCommonLogEventEncoder2();

  /**
   * Each descriptor pairs one field name with one tag. Renumbering a tag changes which number that
   * name is bound to.
   */
  private static final EncoderCore.FieldDescriptor inferenceCommonLogEventDescriptor =
      EncoderCore.FieldDescriptor.builder("inferenceCommonLogEvent")
          .withProperty(new FieldDescriptorBuilder()
            .tag(1)
            .build())
          .build();

  private static final EncoderCore.FieldDescriptor optionsDescriptor =
      EncoderCore.FieldDescriptor.builder("options")
          .withProperty(new FieldDescriptorBuilder()
            .tag(2)
            .build())
          .build();

  private static final EncoderCore.FieldDescriptor detectedBarcodeFormatsDescriptor =
      EncoderCore.FieldDescriptor.builder("detectedBarcodeFormats")
          .withProperty(new FieldDescriptorBuilder()
            .tag(3)
            .build())
          .build();

  private static final EncoderCore.FieldDescriptor detectedBarcodeValueTypesDescriptor =
      EncoderCore.FieldDescriptor.builder("detectedBarcodeValueTypes")
          .withProperty(new FieldDescriptorBuilder()
            .tag(4)
            .build())
          .build();

  private static final EncoderCore.FieldDescriptor imageInfoDescriptor =
      EncoderCore.FieldDescriptor.builder("imageInfo")
          .withProperty(new FieldDescriptorBuilder()
            .tag(5)
            .build())
          .build();

  private InferenceCommonLogEventEncoder2() {}

  @Override
  public void encode(Object object, Object context) {
    // Always throws; no fields of the value are written.
    android.support.v4.media.ValueCheck.check(object);
    // The cast runs after the value check, so a context of another type fails here with
    // ClassCastException before the final throw is reached.
    EncoderCore.ObjectEncoderContext objectEncoderContext = (EncoderCore.ObjectEncoderContext) context;
    throw null;
  }
}
