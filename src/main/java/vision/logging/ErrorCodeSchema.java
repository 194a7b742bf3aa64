/*
 * Defines a single errorCode field under tag 1 in its own encoder class. One shared instance is
 * created at class initialization, and the private constructor blocks any further instances.
 */
package vision.logging;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class ErrorCodeSchema implements ObjectEncoder {
  /**
   * INSTANCE is assigned before the static block runs, so the constructor sees the descriptor as
   * null and must not use it.
   */
  static final ErrorCodeSchema INSTANCE = new ErrorCodeSchema();
  private static final FieldDescriptor errorCode;

  static {
    final FieldDescriptor.Builder errorCodeBuilder =
        FieldDescriptor.builder("errorCode");
    final AtProtobuf errorCodeTagBuilder = AtProtobuf.builder();
    errorCodeTagBuilder.tag(1);
    errorCode = errorCodeBuilder.withProperty(errorCodeTagBuilder.build()).build();
  }

  private ErrorCodeSchema() {}

  @Override
  public final void encode(java.lang.Object obj, java.lang.Object objectEncoderContext) {
    android.support.v4.media.UncreatedTypeCast.check(obj);
    final ObjectEncoderContext objectEncoderContext2 = (ObjectEncoderContext) objectEncoderContext;
    // Always fails with a NullPointerException.
    throw null;
  }
}
