/*
 * Provides a singleton Firebase ObjectEncoder with two protobuf field descriptors, detectorOptions
 * under tag 1 and errorCode under tag 2. Both are created in the static block when the class first
 * loads.
 */
package acceleration.benchmark;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class ErrorCodeEncoder3 implements ObjectEncoder {
  /**
   * The private constructor keeps this the sole instance. It is made before the descriptors are
   * assigned.
   */
  static final ErrorCodeEncoder3 INSTANCE = new ErrorCodeEncoder3();
  private static final FieldDescriptor detectorOptionsField;
  private static final FieldDescriptor errorCodeField;

  static {
    FieldDescriptor.Builder detectorOptionsBuilder = FieldDescriptor.builder("detectorOptions");
    AtProtobuf detectorOptionsTag = AtProtobuf.builder();
    detectorOptionsTag.tag(1);
    detectorOptionsField = detectorOptionsBuilder.withProperty(detectorOptionsTag.build()).build();
    // errorCode takes tag 2, the next after detectorOptions. Tags must not repeat within the
    // message.
    FieldDescriptor.Builder errorCodeBuilder = FieldDescriptor.builder("errorCode");
    AtProtobuf errorCodeTag = AtProtobuf.builder();
    errorCodeTag.tag(2);
    errorCodeField = errorCodeBuilder.withProperty(errorCodeTag.build()).build();
  }

  private ErrorCodeEncoder3() {}

  @Override
  public final void encode(Object value, Object context) {
    android.support.v4.media.UncreatedTypeCast.check(value);
    // Any context that is not an ObjectEncoderContext throws ClassCastException here.
    ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
    // always fails; no fields are written
    throw null;
  }
}
