/*
 * Holds the descriptor for a one-field message carrying an error code, tagged as protobuf field 1,
 * shared through a singleton INSTANCE with a private constructor.
 */
package acceleration.benchmark;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

import android.support.v4.media.UncreatedTypeCast;

final class ErrorCodeEncoder implements ObjectEncoder {
  static final ErrorCodeEncoder INSTANCE = new ErrorCodeEncoder();
  private static final FieldDescriptor errorCodeField;

  private ErrorCodeEncoder() {
  }

  @Override
  public final void encode(Object document, Object context) {
    UncreatedTypeCast.check(document);
    ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
    throw null;
  }

  static {
    // The name and the AtProtobuf tag are bound onto one descriptor, so a protobuf encoder writes
    // this value as field number 1 whatever the name says.
    FieldDescriptor.Builder _ErrorCodeFd_builder = FieldDescriptor.builder("errorCode");
    AtProtobuf _ErrorCodeFdProtoTagBuilder = AtProtobuf.builder();
    _ErrorCodeFdProtoTagBuilder.tag(1);
    errorCodeField = _ErrorCodeFd_builder.withProperty(_ErrorCodeFdProtoTagBuilder.build()).build();
  }
}
