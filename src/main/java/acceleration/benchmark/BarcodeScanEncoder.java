package acceleration.benchmark;

/**
 * Encoder for a barcode scan event. Tag 1 holds the common inference event, followed by options,
 * the detected formats and value types, and image info.
 */
final class BarcodeScanEncoder implements EncoderCore.ObjectEncoder {
  static final BarcodeScanEncoder INSTANCE = new BarcodeScanEncoder();
  private static final EncoderCore.FieldDescriptor inferenceCommonLogEventDescriptor;
  private static final EncoderCore.FieldDescriptor optionsDescriptor;
  private static final EncoderCore.FieldDescriptor detectedBarcodeFormatsDescriptor;
  private static final EncoderCore.FieldDescriptor detectedBarcodeValueTypesDescriptor;
  private static final EncoderCore.FieldDescriptor imageInfoDescriptor;

  static {
    // The common inference event is always tag 1 here, as in the other detection encoders shown.
    ProtoTagBuilder inferenceCommonLogEventTag = new ProtoTagBuilder();
    inferenceCommonLogEventTag.setTag(1);
    inferenceCommonLogEventDescriptor =
        EncoderCore.FieldDescriptor.builder("inferenceCommonLogEvent")
            .withTag(inferenceCommonLogEventTag.build())
            .build();
    ProtoTagBuilder optionsTag = new ProtoTagBuilder();
    optionsTag.setTag(2);
    optionsDescriptor =
        EncoderCore.FieldDescriptor.builder("options").withTag(optionsTag.build()).build();
    ProtoTagBuilder detectedBarcodeFormatsTag = new ProtoTagBuilder();
    detectedBarcodeFormatsTag.setTag(3);
    detectedBarcodeFormatsDescriptor =
        EncoderCore.FieldDescriptor.builder("detectedBarcodeFormats")
            .withTag(detectedBarcodeFormatsTag.build())
            .build();
    ProtoTagBuilder detectedBarcodeValueTypesTag = new ProtoTagBuilder();
    detectedBarcodeValueTypesTag.setTag(4);
    detectedBarcodeValueTypesDescriptor =
        EncoderCore.FieldDescriptor.builder("detectedBarcodeValueTypes")
            .withTag(detectedBarcodeValueTypesTag.build())
            .build();
    // Image info is tag 5 here but tag 3 in the face and label encoders. Tags are per encoder, not
    // shared.
    ProtoTagBuilder imageInfoTag = new ProtoTagBuilder();
    imageInfoTag.setTag(5);
    imageInfoDescriptor =
        EncoderCore.FieldDescriptor.builder("imageInfo").withTag(imageInfoTag.build()).build();
  }

  private BarcodeScanEncoder() {}

  @Override
  public final void encode(Object value, Object context) {
    android.support.v4.media.OooO00o_2.OooO00o(value);
    // The context must be an ObjectEncoderContext, or the cast throws.
    EncoderCore.ObjectEncoderContext ctx = (EncoderCore.ObjectEncoderContext) context;
    throw null;
  }
}
