/*
 * Holds a singleton ObjectEncoder with two static protobuf field descriptors: detectorOptions,
 * tagged 1, and errorCode, tagged 2. encode hands the incoming value to UncreatedTypeCast.check
 * and then casts the context argument to ObjectEncoderContext.
 */
package app.logging.encode;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;
import android.support.v4.media.UncreatedTypeCast;

final class DetectorOptionsEncoder implements ObjectEncoder {
  static final DetectorOptionsEncoder INSTANCE = new DetectorOptionsEncoder();

  private static final FieldDescriptor detectorOptionsDescriptor;

  private static final FieldDescriptor errorCodeDescriptor;

  static {
    FieldDescriptor.Builder detectorOptionsBuilder = FieldDescriptor.builder("detectorOptions");
    AtProtobuf detectorOptionsProperty = new AtProtobuf();
    // The protobuf field number for detectorOptions is 1. It must differ from errorCode's tag 2,
    // or the two fields would share a number on the wire.
    detectorOptionsProperty.tag(1);
    detectorOptionsDescriptor =
        detectorOptionsBuilder.withProperty(detectorOptionsProperty.build()).build();

    FieldDescriptor.Builder errorCodeBuilder = FieldDescriptor.builder("errorCode");
    AtProtobuf errorCodeProperty = new AtProtobuf();
    errorCodeProperty.tag(2);
    errorCodeDescriptor = errorCodeBuilder.withProperty(errorCodeProperty.build()).build();
  }

  private DetectorOptionsEncoder() {}

  @Override
  public void encode(Object obj, Object ctx) {
    UncreatedTypeCast.check(obj);
    // This cast throws ClassCastException for any context that is not an ObjectEncoderContext.
    ObjectEncoderContext encoderContext = (ObjectEncoderContext) ctx;
    // Always ends in a NullPointerException.
    throw null;
  }
}
