/*
 * Defines a singleton ObjectEncoder whose only field descriptor is errorCode, carried as protobuf
 * field 1. The static block builds the descriptor once from the field name plus an AtProtobuf tag.
 */
package acceleration.benchmark;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class ErrorCodeOnlyEncoder implements ObjectEncoder {
  static final ErrorCodeOnlyEncoder INSTANCE = new ErrorCodeOnlyEncoder();
  private static final FieldDescriptor errorCodeDescriptor;

  static {
    AtProtobuf errorCodeTag = AtProtobuf.builder();
    // Tag 1 is the field number that readers match on, so renumbering it changes how already
    // encoded data is decoded.
    errorCodeTag.tag(1);
    errorCodeDescriptor =
        FieldDescriptor.builder("errorCode").withProperty(errorCodeTag.build()).build();
  }

  private ErrorCodeOnlyEncoder() {}

  @Override
  public final void encode(Object value, Object context) {
    android.support.v4.media.UncreatedTypeCast.check(value);
    ObjectEncoderContext ctx = (ObjectEncoderContext) context;
    throw null;
  }
}
