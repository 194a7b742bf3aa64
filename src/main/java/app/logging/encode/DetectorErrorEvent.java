package app.logging.encode;

import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

/**
 * Singleton encoder for detectorOptions at tag 1 and errorCode at tag 2.
 */
final class DetectorErrorEvent implements ObjectEncoder {
  /**
   * INSTANCE precedes the descriptor assignments, so the constructor must not depend on them.
   */
  static final DetectorErrorEvent INSTANCE = new DetectorErrorEvent();
  private static final FieldDescriptor detectorOptionsDescriptor;
  private static final FieldDescriptor errorCodeDescriptor;

  private DetectorErrorEvent() {}

  @Override
  public final void encode(Object obj, Object obj2) {
    android.support.v4.media.OooO00o_2.OooO00o(obj);
    ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
    throw null;
  }

  static {
    FieldDescriptor.FieldDescriptorBuilder FieldDescriptorBuilder =
        FieldDescriptor.of("detectorOptions");
    FieldAttributesBuilder FieldAttributesBuilder = new FieldAttributesBuilder();
    FieldAttributesBuilder.tag(1);
    detectorOptionsDescriptor =
        FieldDescriptorBuilder.attributes(FieldAttributesBuilder.build()).build();
    // errorCode is tag 2 here but tag 1 in the single-field error encoders. Each class numbers its
    // own fields.
    FieldDescriptor.FieldDescriptorBuilder FieldDescriptorBuilder2 = FieldDescriptor.of("errorCode");
    FieldAttributesBuilder FieldAttributesBuilder2 = new FieldAttributesBuilder();
    FieldAttributesBuilder2.tag(2);
    errorCodeDescriptor = FieldDescriptorBuilder2.attributes(FieldAttributesBuilder2.build()).build();
  }
}
