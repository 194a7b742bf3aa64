package vision.logging;

import EncoderCore.FieldDescriptor;
import EncoderCore.FieldDescriptor.FieldDescriptorBuilder;
import EncoderCore.ObjectEncoder;
import EncoderCore.ObjectEncoderContext;

/** {@link ObjectEncoder} with the fields errorCode, isColdCall, imageInfo and options. */
final class ErrorEventEncoder implements ObjectEncoder {
  /**
   * Created before the static block assigns the descriptors, so the constructor must not read
   * them.
   */
  static final ErrorEventEncoder INSTANCE = new ErrorEventEncoder();
  private static final FieldDescriptor errorCodeDescriptor;
  private static final FieldDescriptor isColdCallDescriptor;
  private static final FieldDescriptor imageInfoDescriptor;
  private static final FieldDescriptor optionsDescriptor;

  static {
    // Tags run 1 to 4 in declaration order; keep each unique within this encoder.
    FieldDescriptorBuilder errorCodeBuilder = FieldDescriptor.builder("errorCode");
    FieldOptionsBuilder errorCodeOptions = new FieldOptionsBuilder();
    errorCodeOptions.tag(1);
    errorCodeDescriptor = errorCodeBuilder.withProperty(errorCodeOptions.build()).build();
    FieldDescriptorBuilder isColdCallBuilder = FieldDescriptor.builder("isColdCall");
    FieldOptionsBuilder isColdCallOptions = new FieldOptionsBuilder();
    isColdCallOptions.tag(2);
    isColdCallDescriptor = isColdCallBuilder.withProperty(isColdCallOptions.build()).build();
    FieldDescriptorBuilder imageInfoBuilder = FieldDescriptor.builder("imageInfo");
    FieldOptionsBuilder imageInfoOptions = new FieldOptionsBuilder();
    imageInfoOptions.tag(3);
    imageInfoDescriptor = imageInfoBuilder.withProperty(imageInfoOptions.build()).build();
    FieldDescriptorBuilder optionsBuilder = FieldDescriptor.builder("options");
    FieldOptionsBuilder optionsOptions = new FieldOptionsBuilder();
    optionsOptions.tag(4);
    optionsDescriptor = optionsBuilder.withProperty(optionsOptions.build()).build();
  }

  /**
   * Private so INSTANCE stays the only instance.
   */
  private ErrorEventEncoder() {}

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
