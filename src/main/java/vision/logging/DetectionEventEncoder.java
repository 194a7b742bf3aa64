/*
 * Builds seven protobuf field descriptors when the class loads, one per detection-event field,
 * numbered 1 to 7 in the order they are declared. The descriptors are held in static finals and
 * shared through a single encoder instance. Callers reach encode through that instance; it casts
 * the context argument and then ends in throw null, a NullPointerException. No descriptor is read
 * after it is built.
 */
package vision.logging;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

/**
 * {@link ObjectEncoder} with the fields errorCode, hasResult, isColdCall, imageInfo, options,
 * detectedBarcodeFormats and detectedBarcodeValueTypes.
 */
final class DetectionEventEncoder implements ObjectEncoder {
  /**
   * The sole instance, made before the static block runs. This is fine only because the empty
   * constructor touches no descriptor; one that read them would see null.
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
    // Each field follows the same three steps: a name builder, an AtProtobuf options builder with
    // the tag set, and then the built options attached through withProperty.
    FieldDescriptor.Builder errorCodeBuilder = FieldDescriptor.builder("errorCode");
    AtProtobuf errorCodeOptions = AtProtobuf.builder();
    // Tags give the wire field number: errorCode 1, hasResult 2, isColdCall 3, imageInfo 4,
    // options 5.
    errorCodeOptions.tag(1);
    errorCodeDescriptor = errorCodeBuilder.withProperty(errorCodeOptions.build()).build();
    FieldDescriptor.Builder hasResultBuilder = FieldDescriptor.builder("hasResult");
    AtProtobuf hasResultOptions = AtProtobuf.builder();
    hasResultOptions.tag(2);
    hasResultDescriptor = hasResultBuilder.withProperty(hasResultOptions.build()).build();
    FieldDescriptor.Builder isColdCallBuilder = FieldDescriptor.builder("isColdCall");
    AtProtobuf isColdCallOptions = AtProtobuf.builder();
    isColdCallOptions.tag(3);
    isColdCallDescriptor = isColdCallBuilder.withProperty(isColdCallOptions.build()).build();
    FieldDescriptor.Builder imageInfoBuilder = FieldDescriptor.builder("imageInfo");
    AtProtobuf imageInfoOptions = AtProtobuf.builder();
    imageInfoOptions.tag(4);
    imageInfoDescriptor = imageInfoBuilder.withProperty(imageInfoOptions.build()).build();
    FieldDescriptor.Builder optionsBuilder = FieldDescriptor.builder("options");
    AtProtobuf optionsOptions = AtProtobuf.builder();
    optionsOptions.tag(5);
    optionsDescriptor = optionsBuilder.withProperty(optionsOptions.build()).build();
    FieldDescriptor.Builder detectedBarcodeFormatsBuilder =
        FieldDescriptor.builder("detectedBarcodeFormats");
    AtProtobuf detectedBarcodeFormatsOptions = AtProtobuf.builder();
    // detectedBarcodeFormats takes tag 6 and detectedBarcodeValueTypes takes tag 7. A new field
    // needs an unused number such as 8, because a repeated tag would clash on the wire.
    detectedBarcodeFormatsOptions.tag(6);
    detectedBarcodeFormatsDescriptor =
        detectedBarcodeFormatsBuilder.withProperty(detectedBarcodeFormatsOptions.build()).build();
    FieldDescriptor.Builder detectedBarcodeValueTypesBuilder =
        FieldDescriptor.builder("detectedBarcodeValueTypes");
    AtProtobuf detectedBarcodeValueTypesOptions = AtProtobuf.builder();
    detectedBarcodeValueTypesOptions.tag(7);
    detectedBarcodeValueTypesDescriptor =
        detectedBarcodeValueTypesBuilder
            .withProperty(detectedBarcodeValueTypesOptions.build())
            .build();
  }

  private DetectionEventEncoder() {}

  /**
   * Takes plain Object parameters: value goes to the check call and rawContext to the cast, and
   * then the method ends in the throw.
   */
  @Override
  public final void encode(Object value, Object rawContext) {
    android.support.v4.media.UncreatedTypeCast.check(value);
    // A rawContext of any other type makes this cast throw ClassCastException first.
    final ObjectEncoderContext context = (ObjectEncoderContext) rawContext;
    // Encoding this type is unsupported and always fails.
    throw null;
  }
}
