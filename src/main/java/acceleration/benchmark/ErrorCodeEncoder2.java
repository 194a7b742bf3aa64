package acceleration.benchmark;

/**
 * Encoder with a single error code field on tag 1.
 */
final class ErrorCodeEncoder2 implements EncoderCore.ObjectEncoder {
  /**
   * Shared instance. The constructor is private.
   */
  static final ErrorCodeEncoder2 INSTANCE = new ErrorCodeEncoder2();
  private static final EncoderCore.FieldDescriptor errorCodeDescriptor;

  static {
    ProtoTagBuilder errorCodeTag = new ProtoTagBuilder();
    errorCodeTag.setTag(1);
    errorCodeDescriptor =
        EncoderCore.FieldDescriptor.builder("errorCode").withTag(errorCodeTag.build()).build();
  }

  private ErrorCodeEncoder2() {}

  @Override
  public final void encode(Object value, Object context) {
    android.support.v4.media.OooO00o_2.OooO00o(value);
    // A non-ObjectEncoderContext argument throws ClassCastException.
    EncoderCore.ObjectEncoderContext ctx = (EncoderCore.ObjectEncoderContext) context;
    throw null;
  }
}
