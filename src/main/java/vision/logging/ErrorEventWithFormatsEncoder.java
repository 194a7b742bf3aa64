package vision.logging;

import EncoderCore.FieldDescriptor;
import EncoderCore.FieldDescriptor.FieldDescriptorBuilder;
import EncoderCore.ObjectEncoder;
import EncoderCore.ObjectEncoderContext;

/**
 * {@link ObjectEncoder} with the fields errorCode, isColdCall, inputsFormats, outputFormats and
 * options.
 */
final class ErrorEventWithFormatsEncoder implements ObjectEncoder {
  /**
   * Created before the static block assigns the descriptors, so the constructor must not read
   * them.
   */
  static final ErrorEventWithFormatsEncoder INSTANCE = new ErrorEventWithFormatsEncoder();
  private static final FieldDescriptor errorCodeDescriptor;
  private static final FieldDescriptor isColdCallDescriptor;
  private static final FieldDescriptor inputsFormatsDescriptor;
  private static final FieldDescriptor outputFormatsDescriptor;
  private static final FieldDescriptor optionsDescriptor;

  static {
    // Tags run 1 to 5 in declaration order; each must stay unique within this encoder.
    FieldDescriptorBuilder errorCodeBuilder = FieldDescriptor.builder("errorCode");
    FieldOptionsBuilder errorCodeOptions = new FieldOptionsBuilder();
    errorCodeOptions.tag(1);
    errorCodeDescriptor = errorCodeBuilder.withProperty(errorCodeOptions.build()).build();
    FieldDescriptorBuilder isColdCallBuilder = FieldDescriptor.builder("isColdCall");
    FieldOptionsBuilder isColdCallOptions = new FieldOptionsBuilder();
    isColdCallOptions.tag(2);
    isColdCallDescriptor = isColdCallBuilder.withProperty(isColdCallOptions.build()).build();
    // The name string is "inputsFormats" while its sibling field is "outputFormats"; keep each
    // spelling exactly as written.
    FieldDescriptorBuilder inputsFormatsBuilder = FieldDescriptor.builder("inputsFormats");
    FieldOptionsBuilder inputsFormatsOptions = new FieldOptionsBuilder();
    inputsFormatsOptions.tag(3);
    inputsFormatsDescriptor =
        inputsFormatsBuilder.withProperty(inputsFormatsOptions.build()).build();
    FieldDescriptorBuilder outputFormatsBuilder = FieldDescriptor.builder("outputFormats");
    FieldOptionsBuilder outputFormatsOptions = new FieldOptionsBuilder();
    outputFormatsOptions.tag(4);
    outputFormatsDescriptor =
        outputFormatsBuilder.withProperty(outputFormatsOptions.build()).build();
    FieldDescriptorBuilder optionsBuilder = FieldDescriptor.builder("options");
    FieldOptionsBuilder optionsOptions = new FieldOptionsBuilder();
    optionsOptions.tag(5);
    optionsDescriptor = optionsBuilder.withProperty(optionsOptions.build()).build();
  }

  /**
   * Private so INSTANCE stays the only instance.
   */
  private ErrorEventWithFormatsEncoder() {}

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
