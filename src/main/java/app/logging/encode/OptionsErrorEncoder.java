/*
 * Defines a singleton ObjectEncoder with two protobuf field descriptors, options tagged 1 and
 * errorCode tagged 2, both set during class initialization. encode checks the value with
 * UncreatedTypeCast.check and then casts the context argument to ObjectEncoderContext.
 */
package app.logging.encode;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;
import android.support.v4.media.UncreatedTypeCast;

final class OptionsErrorEncoder implements ObjectEncoder {
  static final OptionsErrorEncoder INSTANCE = new OptionsErrorEncoder();

  private static final FieldDescriptor optionsDescriptor;

  private static final FieldDescriptor errorCodeDescriptor;

  static {
    FieldDescriptor.Builder optionsBuilder = FieldDescriptor.builder("options");
    AtProtobuf optionsProperty = new AtProtobuf();
    // Options is protobuf field 1. It must differ from errorCode's tag 2 so the two fields stay
    // separable on the wire.
    optionsProperty.tag(1);
    optionsDescriptor = optionsBuilder.withProperty(optionsProperty.build()).build();

    FieldDescriptor.Builder errorCodeBuilder = FieldDescriptor.builder("errorCode");
    AtProtobuf errorCodeProperty = new AtProtobuf();
    errorCodeProperty.tag(2);
    errorCodeDescriptor = errorCodeBuilder.withProperty(errorCodeProperty.build()).build();
  }

  private OptionsErrorEncoder() {}

  @Override
  public void encode(Object obj, Object ctx) {
    UncreatedTypeCast.check(obj);
    // The cast raises ClassCastException when the context is not an ObjectEncoderContext.
    ObjectEncoderContext encoderContext = (ObjectEncoderContext) ctx;
    // Always ends in a NullPointerException.
    throw null;
  }
}
