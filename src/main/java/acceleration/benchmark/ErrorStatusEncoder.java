package acceleration.benchmark;

/**
 * Encoder with one error code field on tag 1.
 */
final class ErrorStatusEncoder implements EncoderCore.ObjectEncoder {
  static final ErrorStatusEncoder INSTANCE = new ErrorStatusEncoder();
  private static final EncoderCore.FieldDescriptor errorCodeDescriptor;

  static {
    ProtoTagBuilder errorCodeTag = new ProtoTagBuilder();
    errorCodeTag.setTag(1);
    errorCodeDescriptor =
        EncoderCore.FieldDescriptor.builder("errorCode").withTag(errorCodeTag.build()).build();
  }

  private ErrorStatusEncoder() {}

  @Override
  public final void encode(Object value, Object context) {
    android.support.v4.media.OooO00o_2.OooO00o(value);
    // The context must be an ObjectEncoderContext.
    EncoderCore.ObjectEncoderContext ctx = (EncoderCore.ObjectEncoderContext) context;
    throw null;
  }
}
