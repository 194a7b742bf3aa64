/*
 * Provides one shared protobuf encoder for a message with a single errorCode field at tag 1, whose
 * encode checks the value, casts the context and then throws.
 */
package telemetry.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class ErrorCodeEncoder5 implements ObjectEncoder {

  static final ErrorCodeEncoder5 INSTANCE = new ErrorCodeEncoder5();

  private static final FieldDescriptor errorCodeDescriptor =
      FieldDescriptor.builder("errorCode")
          .withProperty(new AtProtobuf()
            .tag(1)
            .build())
          .build();

  /**
   * Private so that INSTANCE stays the sole object of this class.
   */
  private ErrorCodeEncoder5() {}

  @Override
  public void encode(Object object, Object context) {
    // Always throws; no fields of the value are written.
    android.support.v4.media.UncreatedTypeCast.check(object);
    ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
    // Throwing null raises a NullPointerException.
    throw null;
  }
}
