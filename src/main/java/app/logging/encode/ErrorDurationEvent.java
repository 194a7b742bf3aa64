package app.logging.encode;

import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

/**
 * Singleton encoder pairing errorCode at tag 1 with durationMs at tag 2.
 */
final class ErrorDurationEvent implements ObjectEncoder {
  /**
   * INSTANCE exists before either descriptor is assigned, which is harmless only while the
   * constructor stays empty.
   */
  static final ErrorDurationEvent INSTANCE = new ErrorDurationEvent();
  private static final FieldDescriptor errorCodeDescriptor;
  private static final FieldDescriptor durationMsDescriptor;

  private ErrorDurationEvent() {}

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
    // durationMs uses tag 2, so any added field needs 3 or higher to stay distinct.
    FieldDescriptor.FieldDescriptorBuilder FieldDescriptorBuilder2 = FieldDescriptor.of("durationMs");
    FieldAttributesBuilder FieldAttributesBuilder2 = new FieldAttributesBuilder();
    FieldAttributesBuilder2.tag(2);
    durationMsDescriptor =
        FieldDescriptorBuilder2.attributes(FieldAttributesBuilder2.build()).build();
  }
}
