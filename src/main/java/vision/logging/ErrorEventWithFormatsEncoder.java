/*
 * Prepares five protobuf field descriptors for error events that carry formats: errorCode 1,
 * isColdCall 2, inputsFormats 3, outputFormats 4 and options 5. They are built in one static block
 * and held as static finals next to a single shared instance. The encode method casts the context
 * and then throws null, so it writes none of these fields.
 */
package vision.logging;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

/**
 * {@link ObjectEncoder} with the fields errorCode, isColdCall, inputsFormats, outputFormats and
 * options.
 */
final class ErrorEventWithFormatsEncoder implements ObjectEncoder {
  /**
   * The single instance; the constructor is private. It is assigned before the descriptors, which
   * works only while the constructor reads none of them.
   */
  static final ErrorEventWithFormatsEncoder INSTANCE = new ErrorEventWithFormatsEncoder();
  private static final FieldDescriptor errorCodeDescriptor;
  private static final FieldDescriptor isColdCallDescriptor;
  private static final FieldDescriptor inputsFormatsDescriptor;
  private static final FieldDescriptor outputFormatsDescriptor;
  private static final FieldDescriptor optionsDescriptor;

  static {
    // Each step builds a named descriptor whose AtProtobuf tag sets the wire field number.
    FieldDescriptor.Builder errorCodeBuilder = FieldDescriptor.builder("errorCode");
    AtProtobuf errorCodeOptions = AtProtobuf.builder();
    errorCodeOptions.tag(1);
    errorCodeDescriptor = errorCodeBuilder.withProperty(errorCodeOptions.build()).build();
    FieldDescriptor.Builder isColdCallBuilder = FieldDescriptor.builder("isColdCall");
    AtProtobuf isColdCallOptions = AtProtobuf.builder();
    isColdCallOptions.tag(2);
    isColdCallDescriptor = isColdCallBuilder.withProperty(isColdCallOptions.build()).build();
    FieldDescriptor.Builder inputsFormatsBuilder = FieldDescriptor.builder("inputsFormats");
    AtProtobuf inputsFormatsOptions = AtProtobuf.builder();
    // inputsFormats and outputFormats take tags 3 and 4 and sit between isColdCall and options.
    // Renumbering them would change how earlier encoded data is read.
    inputsFormatsOptions.tag(3);
    inputsFormatsDescriptor =
        inputsFormatsBuilder.withProperty(inputsFormatsOptions.build()).build();
    FieldDescriptor.Builder outputFormatsBuilder = FieldDescriptor.builder("outputFormats");
    AtProtobuf outputFormatsOptions = AtProtobuf.builder();
    outputFormatsOptions.tag(4);
    outputFormatsDescriptor =
        outputFormatsBuilder.withProperty(outputFormatsOptions.build()).build();
    FieldDescriptor.Builder optionsBuilder = FieldDescriptor.builder("options");
    AtProtobuf optionsOptions = AtProtobuf.builder();
    optionsOptions.tag(5);
    optionsDescriptor = optionsBuilder.withProperty(optionsOptions.build()).build();
  }

  private ErrorEventWithFormatsEncoder() {}

  /**
   * Takes untyped arguments to match the ObjectEncoder interface; value goes to the check and
   * rawContext to the cast.
   */
  @Override
  public final void encode(Object value, Object rawContext) {
    android.support.v4.media.UncreatedTypeCast.check(value);
    // A wrong context type fails here with ClassCastException; otherwise the next line throws
    // NullPointerException.
    final ObjectEncoderContext context = (ObjectEncoderContext) rawContext;
    // Encoding this type is unsupported and always fails.
    throw null;
  }
}
