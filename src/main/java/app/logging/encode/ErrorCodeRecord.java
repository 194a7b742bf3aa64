package app.logging.encode;

import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

/**
 * Singleton encoder for a single field, errorCode at tag 1.
 */
final class ErrorCodeRecord implements ObjectEncoder {
  /**
   * INSTANCE is created before errorCodeDescriptor is assigned. The constructor must not read the
   * descriptor.
   */
  static final ErrorCodeRecord INSTANCE = new ErrorCodeRecord();
  private static final FieldDescriptor errorCodeDescriptor;

  private ErrorCodeRecord() {}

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
