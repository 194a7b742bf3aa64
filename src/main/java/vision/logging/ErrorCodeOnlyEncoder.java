/*
 * Shared ObjectEncoder instance exposing a single protobuf field descriptor, errorCode numbered 1,
 * created when the class is first initialized.
 */
package vision.logging;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class ErrorCodeOnlyEncoder implements ObjectEncoder {
  /**
   * The private constructor leaves this as the only instance; callers share it through this field.
   */
  static final ErrorCodeOnlyEncoder INSTANCE = new ErrorCodeOnlyEncoder();

  private ErrorCodeOnlyEncoder() {}

  private static final FieldDescriptor errorCodeDescriptor;

  static {
    FieldDescriptor.Builder errorCodeBuilder = FieldDescriptor.builder("errorCode");
    AtProtobuf errorCodeTag = AtProtobuf.builder();
    errorCodeTag.tag(1);
    errorCodeDescriptor = errorCodeBuilder.withProperty(errorCodeTag.build()).build();
  }

  @Override
  public final void encode(Object source, Object context) {
    android.support.v4.media.UncreatedTypeCast.check(source);
    // A context of any type other than ObjectEncoderContext makes this cast throw
    // ClassCastException before the method continues.
    ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
    // The encoded type is not available here, so encoding always fails.
    throw null;
  }
}
