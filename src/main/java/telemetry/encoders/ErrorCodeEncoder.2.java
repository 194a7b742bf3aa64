package telemetry.encoders;

import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

/**
 * Singleton with a single field, errorCode, tagged 1.
 */
final class ErrorCodeEncoder implements ObjectEncoder {
  static final ErrorCodeEncoder INSTANCE = new ErrorCodeEncoder();

  private static final FieldDescriptor errorCodeField;

  static {
    FieldDescriptor.Builder errorCodeBuilder = FieldDescriptor.builder("errorCode");
    FieldTag errorCodeTag = new FieldTag();
    // Here errorCode is tag 1. In other encoders of this package it is tag 2, so the numbers are
    // per class.
    errorCodeTag.tag(/* number= */ 1);
    errorCodeField = errorCodeBuilder.withProperty(errorCodeTag.build()).build();
  }

  private ErrorCodeEncoder() {}

  @Override
  public final void encode(Object obj, Object ctx) {
    // Applied to obj before the context is cast.
    android.support.v4.media.OooO00o_2.OooO00o(obj);
    ObjectEncoderContext pp = (ObjectEncoderContext) ctx;
    // Encoding is not supported here; always throws.
    throw null;
  }
}
