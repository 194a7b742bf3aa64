/*
 * Keeps a single shared encoder whose only descriptor is created once during class initialization;
 * ErrorCodeEncoder2 pairs the same name with the same tag, so records written by either share one
 * wire layout.
 */
package telemetry.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

/**
 * ObjectEncoder with the single field "errorCode" at tag 1.
 */
final class ErrorCodeOnlyEncoder implements ObjectEncoder {
  /**
   * The private constructor makes this the sole instance; it exists before the static block runs,
   * which has no effect because the constructor reads no descriptor.
   */
  static final ErrorCodeOnlyEncoder INSTANCE = new ErrorCodeOnlyEncoder();
  private static final FieldDescriptor errorCodeDescriptor;

  static {
    FieldDescriptor.Builder errorCodeBuilder = FieldDescriptor.builder("errorCode");
    AtProtobuf errorCodeTag = new AtProtobuf();
    errorCodeTag.tag(1);
    errorCodeDescriptor = errorCodeBuilder.withProperty(errorCodeTag.build()).build();
  }

  private ErrorCodeOnlyEncoder() {
  }

  @Override
  public final void encode(Object value, Object encoderContext) {
    android.support.v4.media.UncreatedTypeCast.check(value);
    ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
    throw null;
  }
}
