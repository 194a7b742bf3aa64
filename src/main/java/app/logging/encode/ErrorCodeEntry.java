/*
 * Defines a one-field protobuf message layout, errorCode with tag 1, as a single stateless
 * ObjectEncoder whose descriptor is built once in the static initializer.
 */
package app.logging.encode;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class ErrorCodeEntry implements ObjectEncoder {
  /**
   * This is the only instance because the constructor is private. It is assigned before the static
   * block sets the descriptor.
   */
  static final ErrorCodeEntry INSTANCE = new ErrorCodeEntry();
  private static final FieldDescriptor errorCodeDescriptor;

  private ErrorCodeEntry() {}

  @Override
  public final void encode(Object object, Object context) {
    android.support.v4.media.UncreatedTypeCast.check(object);
    ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
    throw null;
  }

  static {
    FieldDescriptor.Builder FieldDescriptorBuilder = FieldDescriptor.builder("errorCode");
    AtProtobuf FieldAttributesBuilder = new AtProtobuf();
    // Set the tag before calling build() on the attribute builder, because the resulting property
    // carries the tag the builder held at that moment.
    FieldAttributesBuilder.tag(1);
    errorCodeDescriptor = FieldDescriptorBuilder.withProperty(FieldAttributesBuilder.build()).build();
  }
}
