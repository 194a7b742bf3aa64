package vision.logging;

import EncoderCore.FieldDescriptor;
import EncoderCore.FieldDescriptor.FieldDescriptorBuilder;
import EncoderCore.ObjectEncoder;
import EncoderCore.ObjectEncoderContext;

/**
 * {@link ObjectEncoder} with the fields errorCode, hasResult, isColdCall, imageInfo, options,
 * detectedBarcodeFormats and detectedBarcodeValueTypes.
 */
final class DetectionEventEncoder implements ObjectEncoder {
  /**
   * Created before the static block assigns the descriptors, so the constructor must not read
   * them.
   */
  static final DetectionEventEncoder INSTANCE = new DetectionEventEncoder();
  private static final FieldDescriptor errorCodeDescriptor;
  private static final FieldDescriptor hasResultDescriptor;
  private static final FieldDescriptor isColdCallDescriptor;
  private static final FieldDescriptor imageInfoDescriptor;
  private static final FieldDescriptor optionsDescriptor;
  private static final FieldDescriptor detectedBarcodeFormatsDescriptor;
  private static final FieldDescriptor detectedBarcodeValueTypesDescriptor;

  static {
    // Tags run 1 to 7 in declaration order. Here isColdCall is tag 3, not 2 as in
    // ErrorEventEncoder, so tags do not carry over between encoders.
    FieldDescriptorBuilder errorCodeBuilder = FieldDescriptor.builder("errorCode");
    FieldOptionsBuilder errorCodeOptions = new FieldOptionsBuilder();
    errorCodeOptions.tag(1);
    errorCodeDescriptor = errorCodeBuilder.withProperty(errorCodeOptions.build()).build();
    FieldDescriptorBuilder hasResultBuilder = FieldDescriptor.builder("hasResult");
    FieldOptionsBuilder hasResultOptions = new FieldOptionsBuilder();
    hasResultOptions.tag(2);
    hasResultDescriptor = hasResultBuilder.withProperty(hasResultOptions.build()).build();
    FieldDescriptorBuilder isColdCallBuilder = FieldDescriptor.builder("isColdCall");
    FieldOptionsBuilder isColdCallOptions = new FieldOptionsBuilder();
    isColdCallOptions.tag(3);
    isColdCallDescriptor = isColdCallBuilder.withProperty(isColdCallOptions.build()).build();
    FieldDescriptorBuilder imageInfoBuilder = FieldDescriptor.builder("imageInfo");
    FieldOptionsBuilder imageInfoOptions = new FieldOptionsBuilder();
    imageInfoOptions.tag(4);
    imageInfoDescriptor = imageInfoBuilder.withProperty(imageInfoOptions.build()).build();
    FieldDescriptorBuilder optionsBuilder = FieldDescriptor.builder("options");
    FieldOptionsBuilder optionsOptions = new FieldOptionsBuilder();
    optionsOptions.tag(5);
    optionsDescriptor = optionsBuilder.withProperty(optionsOptions.build()).build();
    FieldDescriptorBuilder detectedBarcodeFormatsBuilder =
        FieldDescriptor.builder("detectedBarcodeFormats");
    FieldOptionsBuilder detectedBarcodeFormatsOptions = new FieldOptionsBuilder();
    detectedBarcodeFormatsOptions.tag(6);
    detectedBarcodeFormatsDescriptor =
        detectedBarcodeFormatsBuilder.withProperty(detectedBarcodeFormatsOptions.build()).build();
    FieldDescriptorBuilder detectedBarcodeValueTypesBuilder =
        FieldDescriptor.builder("detectedBarcodeValueTypes");
    FieldOptionsBuilder detectedBarcodeValueTypesOptions = new FieldOptionsBuilder();
    detectedBarcodeValueTypesOptions.tag(7);
    detectedBarcodeValueTypesDescriptor =
        detectedBarcodeValueTypesBuilder
            .withProperty(detectedBarcodeValueTypesOptions.build())
            .build();
  }

  /**
   * Private so INSTANCE stays the only instance.
   */
  private DetectionEventEncoder() {}

  @Override
  public final void encode(Object value, Object rawContext) {
    // Runs on value before the context cast, so it sees every call.
    android.support.v4.media.OooO00o_2.OooO00o(value);
    // A context of any other type throws ClassCastException here.
    final ObjectEncoderContext context = (ObjectEncoderContext) rawContext;
    // Encoding this type is unsupported and always fails.
    throw null;
  }
}
