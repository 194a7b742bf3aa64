/*
 * Describes a two-field protobuf message, with errorCode under tag 1 and options under tag 2, and
 * exposes one shared encoder instance for it. Both descriptors are built once in the static
 * initializer and stay fixed afterwards.
 */
package vision.logging;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class ErrorEventSchema implements ObjectEncoder {
  static final ErrorEventSchema INSTANCE = new ErrorEventSchema();
  private static final FieldDescriptor errorCode;
  private static final FieldDescriptor options;

  static {
    final FieldDescriptor.Builder errorCodeBuilder =
        FieldDescriptor.builder("errorCode");
    final AtProtobuf errorCodeTagBuilder = AtProtobuf.builder();
    errorCodeTagBuilder.tag(1);
    errorCode = errorCodeBuilder.withProperty(errorCodeTagBuilder.build()).build();
    final FieldDescriptor.Builder optionsBuilder =
        FieldDescriptor.builder("options");
    final AtProtobuf optionsTagBuilder = AtProtobuf.builder();
    // Field numbers must differ within a message, so options takes 2 to avoid colliding with
    // errorCode's 1. Renumbering either field would change what existing readers decode.
    optionsTagBuilder.tag(2);
    options = optionsBuilder.withProperty(optionsTagBuilder.build()).build();
  }

  private ErrorEventSchema() {}

  @Override
  public final void encode(java.lang.Object obj, java.lang.Object objectEncoderContext) {
    android.support.v4.media.UncreatedTypeCast.check(obj);
    final ObjectEncoderContext objectEncoderContext2 = (ObjectEncoderContext) objectEncoderContext;
    // Always fails with a NullPointerException.
    throw null;
  }
}
