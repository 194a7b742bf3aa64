/*
 * Defines the errorCode field as protobuf tag 1 for a singleton ObjectEncoder. The static
 * initializer builds the field name and the tag into one FieldDescriptor when the class loads.
 */
package app.logging.encode;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class ErrorCodeRef implements ObjectEncoder {
  /**
   * The private constructor means callers share this instance rather than creating encoders.
   */
  static final ErrorCodeRef INSTANCE = new ErrorCodeRef();
  private static final FieldDescriptor errorCodeDescriptor;

  private ErrorCodeRef() {}

  @Override
  public final void encode(Object object, Object context) {
    android.support.v4.media.UncreatedTypeCast.check(object);
    ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
    throw null;
  }

  static {
    FieldDescriptor.Builder FieldDescriptorBuilder = FieldDescriptor.builder("errorCode");
    AtProtobuf FieldAttributesBuilder = new AtProtobuf();
    // The field number is fixed here, and renumbering it changes the encoded key.
    FieldAttributesBuilder.tag(1);
    errorCodeDescriptor = FieldDescriptorBuilder.withProperty(FieldAttributesBuilder.build()).build();
  }
}
