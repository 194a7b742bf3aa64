/*
 * Defines a protobuf message layout with a single field, errorCode, as tag 1. A stateless
 * ObjectEncoder singleton holds the descriptor, which the static block creates once when the class
 * loads.
 */
package app.logging.encode;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class ErrorCodeRecord implements ObjectEncoder {
  static final ErrorCodeRecord INSTANCE = new ErrorCodeRecord();
  private static final FieldDescriptor errorCodeDescriptor;

  private ErrorCodeRecord() {}

  @Override
  public final void encode(Object object, Object context) {
    android.support.v4.media.UncreatedTypeCast.check(object);
    ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
    throw null;
  }

  static {
    FieldDescriptor.Builder FieldDescriptorBuilder = FieldDescriptor.builder("errorCode");
    AtProtobuf FieldAttributesBuilder = new AtProtobuf();
    // Tag 1 fits a one-byte key; a varint value would be keyed (1 << 3) | 0 = 8.
    FieldAttributesBuilder.tag(1);
    errorCodeDescriptor = FieldDescriptorBuilder.withProperty(FieldAttributesBuilder.build()).build();
  }
}
