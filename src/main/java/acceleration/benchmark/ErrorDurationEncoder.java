package acceleration.benchmark;

/**
 * Encoder pairing an error code (tag 1) with a duration in milliseconds (tag 2).
 */
final class ErrorDurationEncoder implements EncoderCore.ObjectEncoder {
  static final ErrorDurationEncoder INSTANCE = new ErrorDurationEncoder();
  private static final EncoderCore.FieldDescriptor errorCodeDescriptor;
  private static final EncoderCore.FieldDescriptor durationMsDescriptor;

  static {
    ProtoTagBuilder errorCodeTag = new ProtoTagBuilder();
    errorCodeTag.setTag(1);
    errorCodeDescriptor =
        EncoderCore.FieldDescriptor.builder("errorCode").withTag(errorCodeTag.build()).build();
    // The field name says milliseconds, so values written here should use that unit.
    ProtoTagBuilder durationMsTag = new ProtoTagBuilder();
    durationMsTag.setTag(2);
    durationMsDescriptor =
        EncoderCore.FieldDescriptor.builder("durationMs").withTag(durationMsTag.build()).build();
  }

  private ErrorDurationEncoder() {}

  @Override
  public final void encode(Object value, Object context) {
    android.support.v4.media.OooO00o_2.OooO00o(value);
    EncoderCore.ObjectEncoderContext ctx = (EncoderCore.ObjectEncoderContext) context;
    throw null;
  }
}
