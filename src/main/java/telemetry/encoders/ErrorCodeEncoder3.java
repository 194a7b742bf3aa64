/*
 * Declares a one-field protobuf message whose only field, errorCode, carries wire tag 1; it is
 * built once in the static initializer and reached through the singleton INSTANCE.
 */
package telemetry.encoders;

import com.google.firebase.encoders.proto.AtProtobuf;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

/**
 * {@link ObjectEncoder} declaring the {@code errorCode} field; encoding always fails.
 */
final class ErrorCodeEncoder3 implements ObjectEncoder {
  /**
   * INSTANCE is created before the static block runs, so the constructor must not touch
   * errorCodeDescriptor, which is still null at that point.
   */
  static final ErrorCodeEncoder3 INSTANCE = new ErrorCodeEncoder3();
  private static final FieldDescriptor errorCodeDescriptor;

  static {
    FieldDescriptor.Builder errorCodeBuilder = FieldDescriptor.builder("errorCode");
    AtProtobuf errorCodeTag = new AtProtobuf();
    errorCodeTag.tag(1);
    errorCodeDescriptor = errorCodeBuilder.withProperty(errorCodeTag.build()).build();
  }

  private ErrorCodeEncoder3() {
  }

  @Override
  public void encode(Object obj, Object context) {
    android.support.v4.media.UncreatedTypeCast.check(obj);
    ObjectEncoderContext ctx = (ObjectEncoderContext) context;
    // always fails with a NullPointerException
    throw null;
  }
}
