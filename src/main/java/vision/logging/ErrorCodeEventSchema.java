/*
 * Describes a one-field protobuf message whose only field, errorCode, carries tag 1, and exposes a
 * single shared encoder instance for it. The descriptor is built once when the class is
 * initialized.
 */
package vision.logging;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class ErrorCodeEventSchema implements ObjectEncoder {
  static final ErrorCodeEventSchema INSTANCE = new ErrorCodeEventSchema();
  private static final FieldDescriptor errorCode;

  static {
    final FieldDescriptor.Builder errorCodeBuilder =
        FieldDescriptor.builder("errorCode");
    final AtProtobuf errorCodeTagBuilder = AtProtobuf.builder();
    // Tag 1 gives a one-byte key; written as a varint, the key is (1 << 3) | 0 = 8.
    errorCodeTagBuilder.tag(1);
    errorCode = errorCodeBuilder.withProperty(errorCodeTagBuilder.build()).build();
  }

  private ErrorCodeEventSchema() {}

  @Override
  public final void encode(java.lang.Object obj, java.lang.Object objectEncoderContext) {
    android.support.v4.media.UncreatedTypeCast.check(obj);
    final ObjectEncoderContext objectEncoderContext2 = (ObjectEncoderContext) objectEncoderContext;
    // Always fails with a NullPointerException.
    throw null;
  }
}
