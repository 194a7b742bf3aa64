/*
 * Holds a single-instance protobuf encoder whose descriptors name errorCode at tag 1 and
 * durationMs at tag 2; encode runs the value check, casts the context, then throws before any
 * field is written.
 */
package telemetry.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class ErrorCodeDurationEncoder implements ObjectEncoder {

  static final ErrorCodeDurationEncoder INSTANCE = new ErrorCodeDurationEncoder();

  private static final FieldDescriptor errorCodeDescriptor =
      FieldDescriptor.builder("errorCode")
          .withProperty(new AtProtobuf()
            .tag(1)
            .build())
          .build();

  private static final FieldDescriptor durationMsDescriptor =
      FieldDescriptor.builder("durationMs")
          .withProperty(new AtProtobuf()
            .tag(2)
            .build())
          .build();

  private ErrorCodeDurationEncoder() {}

  @Override
  public void encode(Object object, Object context) {
    // Always throws; no fields of the value are written.
    android.support.v4.media.UncreatedTypeCast.check(object);
    // A null context passes this cast; a non-null context of another type throws
    // ClassCastException.
    ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
    throw null;
  }
}
