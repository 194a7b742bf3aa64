package app.logging.encode;

import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

/**
 * Singleton encoder for one field, errorCode, which carries tag 1.
 */
final class ErrorCodeEntry implements ObjectEncoder {
  /**
   * INSTANCE precedes the static block, so errorCodeDescriptor is still null during construction.
   */
  static final ErrorCodeEntry INSTANCE = new ErrorCodeEntry();
  private static final FieldDescriptor errorCodeDescriptor;

  private ErrorCodeEntry() {}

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
