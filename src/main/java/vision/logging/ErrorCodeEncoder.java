package vision.logging;

import encoders.FieldDescriptor;
import encoders.FieldDescriptor.FieldDescriptorBuilder;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

/**
 * Encoder for a record whose only field is errorCode. It is reached through INSTANCE.
 */
final class ErrorCodeEncoder implements ObjectEncoder {
  static final ErrorCodeEncoder INSTANCE = new ErrorCodeEncoder();

  private ErrorCodeEncoder() {}

  private static final FieldDescriptor errorCodeDescriptor;

  static {
    // The one field takes tag 1. Any field added later needs a different number.
    FieldDescriptorBuilder errorCodeBuilder = FieldDescriptor.builder("errorCode");
    FieldTag errorCodeTag = new FieldTag();
    errorCodeTag.tag(1);
    errorCodeDescriptor = errorCodeBuilder.withOptions(errorCodeTag.build()).build();
  }

  @Override
  public final void encode(Object source, Object t0) {
    android.support.v4.media.OooO00o_2.OooO00o(source);
    ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) t0;
    // The encoded type is not available here, so encoding always fails.
    throw null;
  }
}
