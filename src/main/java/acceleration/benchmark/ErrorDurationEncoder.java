/*
 * Sets up a singleton ObjectEncoder for a two-field protobuf record, with errorCode as field 1 and
 * durationMs as field 2. The static block makes each FieldDescriptor once by pairing the field
 * name with an AtProtobuf tag.
 */
package acceleration.benchmark;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class ErrorDurationEncoder implements ObjectEncoder {
  static final ErrorDurationEncoder INSTANCE = new ErrorDurationEncoder();
  private static final FieldDescriptor errorCodeDescriptor;
  private static final FieldDescriptor durationMsDescriptor;

  static {
    AtProtobuf errorCodeTag = AtProtobuf.builder();
    errorCodeTag.tag(1);
    errorCodeDescriptor =
        FieldDescriptor.builder("errorCode").withProperty(errorCodeTag.build()).build();
    AtProtobuf durationMsTag = AtProtobuf.builder();
    // Field numbers must differ within one message; giving durationMs tag 1 as well would make its
    // values collide with errorCode on the wire.
    durationMsTag.tag(2);
    durationMsDescriptor =
        FieldDescriptor.builder("durationMs").withProperty(durationMsTag.build()).build();
  }

  private ErrorDurationEncoder() {}

  @Override
  public final void encode(Object value, Object context) {
    android.support.v4.media.UncreatedTypeCast.check(value);
    ObjectEncoderContext ctx = (ObjectEncoderContext) context;
    throw null;
  }
}
