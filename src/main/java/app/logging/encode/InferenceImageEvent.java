package app.logging.encode;

import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

/**
 * Singleton encoder for two descriptors: inferenceCommonLogEvent at tag 1 and imageInfo at tag 2.
 */
final class InferenceImageEvent implements ObjectEncoder {
  /**
   * INSTANCE is constructed before the static block assigns the descriptors.
   */
  static final InferenceImageEvent INSTANCE = new InferenceImageEvent();
  private static final FieldDescriptor inferenceCommonLogEventDescriptor;
  private static final FieldDescriptor imageInfoDescriptor;

  private InferenceImageEvent() {}

  @Override
  public final void encode(Object obj, Object obj2) {
    android.support.v4.media.OooO00o_2.OooO00o(obj);
    ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
    throw null;
  }

  static {
    FieldDescriptor.FieldDescriptorBuilder FieldDescriptorBuilder =
        FieldDescriptor.of("inferenceCommonLogEvent");
    FieldAttributesBuilder FieldAttributesBuilder = new FieldAttributesBuilder();
    FieldAttributesBuilder.tag(1);
    inferenceCommonLogEventDescriptor =
        FieldDescriptorBuilder.attributes(FieldAttributesBuilder.build()).build();
    // imageInfo uses tag 2 here, while InferenceOptionsEvent gives a field of the same name tag 3.
    // Tags are only unique within each class.
    FieldDescriptor.FieldDescriptorBuilder FieldDescriptorBuilder2 =
        FieldDescriptor.of("imageInfo");
    FieldAttributesBuilder FieldAttributesBuilder2 = new FieldAttributesBuilder();
    FieldAttributesBuilder2.tag(2);
    imageInfoDescriptor =
        FieldDescriptorBuilder2.attributes(FieldAttributesBuilder2.build()).build();
  }
}
