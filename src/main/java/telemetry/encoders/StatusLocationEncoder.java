package telemetry.encoders;

/**
 * Stateless encoder used through INSTANCE. It declares three descriptors, tagged 1 to 3.
 */
final class StatusLocationEncoder implements EncoderCore.ObjectEncoder {

  static final StatusLocationEncoder INSTANCE = new StatusLocationEncoder();

  /**
   * The name-to-tag pairs are fixed. Reordering the declarations does not change tags, but editing
   * a tag does.
   */
  private static final EncoderCore.FieldDescriptor statusDescriptor =
      EncoderCore.FieldDescriptor.builder("status")
          .withProperty(new FieldDescriptorBuilder()
            .tag(1)
            .build())
          .build();

  private static final EncoderCore.FieldDescriptor filenameDescriptor =
      EncoderCore.FieldDescriptor.builder("filename")
          .withProperty(new FieldDescriptorBuilder()
            .tag(2)
            .build())
          .build();

  private static final EncoderCore.FieldDescriptor lineNumberDescriptor =
      EncoderCore.FieldDescriptor.builder("lineNumber")
          .withProperty(new FieldDescriptorBuilder()
            .tag(3)
            .build())
          .build();

  private StatusLocationEncoder() {}

  @Override
  public void encode(Object object, Object context) {
    // Always throws; no fields of the value are written.
    android.support.v4.media.ValueCheck.check(object);
    // The cast runs after ValueCheck.check, so a context of the wrong type fails here first.
    EncoderCore.ObjectEncoderContext objectEncoderContext = (EncoderCore.ObjectEncoderContext) context;
    throw null;
  }
}
