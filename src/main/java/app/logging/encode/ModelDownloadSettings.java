package app.logging.encode;

import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

/**
 * Singleton encoder for four descriptors, tagged 1 to 4 in declaration order.
 */
final class ModelDownloadSettings implements ObjectEncoder {
  /**
   * INSTANCE is built before the static block fills the descriptors. The empty constructor keeps
   * that ordering harmless.
   */
  static final ModelDownloadSettings INSTANCE = new ModelDownloadSettings();
  private static final FieldDescriptor modelInfoDescriptor;
  private static final FieldDescriptor initialDownloadConditionsDescriptor;
  private static final FieldDescriptor updateDownloadConditionsDescriptor;
  private static final FieldDescriptor isModelUpdateEnabledDescriptor;

  private ModelDownloadSettings() {}

  @Override
  public final void encode(Object obj, Object obj2) {
    android.support.v4.media.OooO00o_2.OooO00o(obj);
    ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
    throw null;
  }

  static {
    // modelInfo takes tag 1. Each later field gets the next number, so a new field should take tag
    // 5 rather than reuse an existing one.
    FieldDescriptor.FieldDescriptorBuilder FieldDescriptorBuilder = FieldDescriptor.of("modelInfo");
    FieldAttributesBuilder FieldAttributesBuilder = new FieldAttributesBuilder();
    FieldAttributesBuilder.tag(1);
    modelInfoDescriptor = FieldDescriptorBuilder.attributes(FieldAttributesBuilder.build()).build();
    FieldDescriptor.FieldDescriptorBuilder FieldDescriptorBuilder2 = FieldDescriptor.of("initialDownloadConditions");
    FieldAttributesBuilder FieldAttributesBuilder2 = new FieldAttributesBuilder();
    FieldAttributesBuilder2.tag(2);
    initialDownloadConditionsDescriptor = FieldDescriptorBuilder2.attributes(FieldAttributesBuilder2.build()).build();
    FieldDescriptor.FieldDescriptorBuilder FieldDescriptorBuilder3 = FieldDescriptor.of("updateDownloadConditions");
    FieldAttributesBuilder FieldAttributesBuilder3 = new FieldAttributesBuilder();
    FieldAttributesBuilder3.tag(3);
    updateDownloadConditionsDescriptor = FieldDescriptorBuilder3.attributes(FieldAttributesBuilder3.build()).build();
    FieldDescriptor.FieldDescriptorBuilder FieldDescriptorBuilder4 = FieldDescriptor.of("isModelUpdateEnabled");
    FieldAttributesBuilder FieldAttributesBuilder4 = new FieldAttributesBuilder();
    FieldAttributesBuilder4.tag(4);
    isModelUpdateEnabledDescriptor = FieldDescriptorBuilder4.attributes(FieldAttributesBuilder4.build()).build();
  }
}
