package app.logging.encode;

import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

/**
 * Singleton encoder whose single field, errorCode, carries tag 1.
 */
final class ErrorCodeRef implements ObjectEncoder {
  /**
   * INSTANCE is built first, and the static block assigns the descriptor afterwards.
   */
  static final ErrorCodeRef INSTANCE = new ErrorCodeRef();
  private static final FieldDescriptor errorCodeDescriptor;

  private ErrorCodeRef() {}

  @Override
  public final void encode(Object object, Object context) {
    android.support.v4.media.OooO00o_2.OooO00o(object);
    ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
    throw null;
  }

  static {
    FieldDescriptor.FieldDescriptorBuilder FieldDescriptorBuilder = FieldDescriptor.of("errorCode");
    FieldAttributesBuilder FieldAttributesBuilder = new FieldAttributesBuilder();
    FieldAttributesBuilder.tag(1);
    errorCodeDescriptor = FieldDescriptorBuilder.attributes(FieldAttributesBuilder.build()).build();
  }
}
