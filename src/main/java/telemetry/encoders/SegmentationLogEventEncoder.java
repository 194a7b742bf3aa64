package telemetry.encoders;

/**
 * Stateless encoder used through INSTANCE. It has the largest descriptor set of these encoders:
 * eleven fields, tagged 1 to 11 without gaps.
 */
final class SegmentationLogEventEncoder implements EncoderCore.ObjectEncoder {

  /**
   * The private constructor keeps this the only instance.
   */
  static final SegmentationLogEventEncoder INSTANCE = new SegmentationLogEventEncoder();

  /**
   * Each tag appears once in this class. A new field would need a tag not already used here, such
   * as 12.
   */
  private static final EncoderCore.FieldDescriptor statusDescriptor =
      EncoderCore.FieldDescriptor.builder("status")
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

  private static final EncoderCore.FieldDescriptor modelDescriptor =
      EncoderCore.FieldDescriptor.builder("model")
          .withProperty(new FieldDescriptorBuilder()
            .tag(3)
            .build())
          .build();

  private static final EncoderCore.FieldDescriptor languageDescriptor =
      EncoderCore.FieldDescriptor.builder("language")
          .withProperty(new FieldDescriptorBuilder()
            .tag(4)
            .build())
          .build();

  private static final EncoderCore.FieldDescriptor segmentationRequestDescriptor =
      EncoderCore.FieldDescriptor.builder("segmentationRequest")
          .withProperty(new FieldDescriptorBuilder()
            .tag(5)
            .build())
          .build();

  private static final EncoderCore.FieldDescriptor segmentationResultDescriptor =
      EncoderCore.FieldDescriptor.builder("segmentationResult")
          .withProperty(new FieldDescriptorBuilder()
            .tag(6)
            .build())
          .build();

  private static final EncoderCore.FieldDescriptor aggregatedSegmentationsDescriptor =
      EncoderCore.FieldDescriptor.builder("aggregatedSegmentations")
          .withProperty(new FieldDescriptorBuilder()
            .tag(7)
            .build())
          .build();

  /**
   * The name durationMs also appears in other encoders, each time with its own tag, here 8. Tags
   * are set per encoder and are not shared between them.
   */
  private static final EncoderCore.FieldDescriptor durationMsDescriptor =
      EncoderCore.FieldDescriptor.builder("durationMs")
          .withProperty(new FieldDescriptorBuilder()
            .tag(8)
            .build())
          .build();

  private static final EncoderCore.FieldDescriptor nativeSegmentationExceptionDescriptor =
      EncoderCore.FieldDescriptor.builder("nativeSegmentationException")
          .withProperty(new FieldDescriptorBuilder()
            .tag(9)
            .build())
          .build();

  private static final EncoderCore.FieldDescriptor downloadErrorCodesDescriptor =
      EncoderCore.FieldDescriptor.builder("downloadErrorCodes")
          .withProperty(new FieldDescriptorBuilder()
            .tag(10)
            .build())
          .build();

  private static final EncoderCore.FieldDescriptor domainDescriptor =
      EncoderCore.FieldDescriptor.builder("domain")
          .withProperty(new FieldDescriptorBuilder()
            .tag(11)
            .build())
          .build();

  private SegmentationLogEventEncoder() {}

  @Override
  public void encode(Object object, Object context) {
    // Always throws; no fields of the value are written.
    android.support.v4.media.ValueCheck.check(object);
    // A context that is not an ObjectEncoderContext fails here with ClassCastException, after the
    // value check has run.
    EncoderCore.ObjectEncoderContext objectEncoderContext = (EncoderCore.ObjectEncoderContext) context;
    throw null;
  }
}
