package telemetry.encoders;

import encoding.FieldDescriptor;
import encoding.ObjectEncoder;
import encoding.ObjectEncoderContext;

/**
 * Encoder for a two-field record: "options" with tag 1 and "errorCode" with tag 2.
 */
final class OptionsErrorEncoder implements ObjectEncoder {
  /**
   * This is the only instance; the constructor is private.
   */
  static final OptionsErrorEncoder INSTANCE = new OptionsErrorEncoder();
  private static final FieldDescriptor optionsDescriptor;
  private static final FieldDescriptor errorCodeDescriptor;

  static {
    FieldDescriptor.Builder optionsBuilder = FieldDescriptor.builder("options");
    FieldTagBuilder optionsTag = new FieldTagBuilder();
    optionsTag.tag(1);
    optionsDescriptor = optionsBuilder.withProperty(optionsTag.build()).build();
    FieldDescriptor.Builder errorCodeBuilder = FieldDescriptor.builder("errorCode");
    FieldTagBuilder errorCodeTag = new FieldTagBuilder();
    errorCodeTag.tag(2);
    errorCodeDescriptor = errorCodeBuilder.withProperty(errorCodeTag.build()).build();
  }

  private OptionsErrorEncoder() {
  }

  @Override
  public final void encode(Object value, Object encoderContext) {
    android.support.v4.media.OooO00o_2.OooO00o(value);
    ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
    throw null;
  }
}
