package app.logging.encode;

import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

/**
 * Singleton encoder with five descriptors, tagged 1 to 5 in declaration order.
 */
final class ModelInitEvent implements ObjectEncoder {
  /**
   * INSTANCE comes before the descriptors are assigned. This is harmless because the constructor
   * touches none of them.
   */
  static final ModelInitEvent INSTANCE = new ModelInitEvent();
  private static final FieldDescriptor remoteModelOptionsDescriptor;
  private static final FieldDescriptor localModelOptionsDescriptor;
  private static final FieldDescriptor errorCodesDescriptor;
  private static final FieldDescriptor modelInitializationMsDescriptor;
  private static final FieldDescriptor isNnApiEnabledDescriptor;

  private ModelInitEvent() {}

  @Override
  public final void encode(Object obj, Object obj2) {
    android.support.v4.media.OooO00o_2.OooO00o(obj);
    ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
    throw null;
  }

  static {
    // Every field gets its own attribute builder, so each tag is set once and is not shared with
    // another field.
    FieldDescriptor.FieldDescriptorBuilder FieldDescriptorBuilder =
        FieldDescriptor.of("remoteModelOptions");
    FieldAttributesBuilder FieldAttributesBuilder = new FieldAttributesBuilder();
    FieldAttributesBuilder.tag(1);
    remoteModelOptionsDescriptor =
        FieldDescriptorBuilder.attributes(FieldAttributesBuilder.build()).build();
    FieldDescriptor.FieldDescriptorBuilder FieldDescriptorBuilder2 =
        FieldDescriptor.of("localModelOptions");
    FieldAttributesBuilder FieldAttributesBuilder2 = new FieldAttributesBuilder();
    FieldAttributesBuilder2.tag(2);
    localModelOptionsDescriptor =
        FieldDescriptorBuilder2.attributes(FieldAttributesBuilder2.build()).build();
    // errorCodes is a plural field at tag 3. Its tag sits between the options fields and the
    // timing field, and it must not collide with either.
    FieldDescriptor.FieldDescriptorBuilder FieldDescriptorBuilder3 =
        FieldDescriptor.of("errorCodes");
    FieldAttributesBuilder FieldAttributesBuilder3 = new FieldAttributesBuilder();
    FieldAttributesBuilder3.tag(3);
    errorCodesDescriptor =
        FieldDescriptorBuilder3.attributes(FieldAttributesBuilder3.build()).build();
    FieldDescriptor.FieldDescriptorBuilder FieldDescriptorBuilder4 =
        FieldDescriptor.of("modelInitializationMs");
    FieldAttributesBuilder FieldAttributesBuilder4 = new FieldAttributesBuilder();
    FieldAttributesBuilder4.tag(4);
    modelInitializationMsDescriptor =
        FieldDescriptorBuilder4.attributes(FieldAttributesBuilder4.build()).build();
    FieldDescriptor.FieldDescriptorBuilder FieldDescriptorBuilder5 =
        FieldDescriptor.of("isNnApiEnabled");
    FieldAttributesBuilder FieldAttributesBuilder5 = new FieldAttributesBuilder();
    FieldAttributesBuilder5.tag(5);
    isNnApiEnabledDescriptor =
        FieldDescriptorBuilder5.attributes(FieldAttributesBuilder5.build()).build();
  }
}
