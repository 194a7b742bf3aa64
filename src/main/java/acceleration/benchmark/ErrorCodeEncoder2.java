/*
 * Holds one shared ObjectEncoder and one FieldDescriptor, which names the field errorCode and
 * marks it as protobuf field number 1 through an AtProtobuf tag.
 */
package acceleration.benchmark;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class ErrorCodeEncoder2 implements ObjectEncoder {
  /**
   * This is the sole instance, because the constructor is private; the descriptor is only assigned
   * after this line runs.
   */
  static final ErrorCodeEncoder2 INSTANCE = new ErrorCodeEncoder2();
  private static final FieldDescriptor errorCodeDescriptor;

  static {
    AtProtobuf errorCodeTag = AtProtobuf.builder();
    errorCodeTag.tag(1);
    errorCodeDescriptor =
        FieldDescriptor.builder("errorCode").withProperty(errorCodeTag.build()).build();
  }

  private ErrorCodeEncoder2() {}

  @Override
  public final void encode(Object value, Object context) {
    android.support.v4.media.UncreatedTypeCast.check(value);
    ObjectEncoderContext ctx = (ObjectEncoderContext) context;
    throw null;
  }
}
