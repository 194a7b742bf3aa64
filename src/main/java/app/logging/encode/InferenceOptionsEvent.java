package app.logging.encode;

import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

/**
 * Singleton encoder with five descriptors, tagged 1 to 5 in declaration order.
 */
final class InferenceOptionsEvent implements ObjectEncoder {
  /**
   * INSTANCE is built before any descriptor is assigned. The empty constructor keeps that safe.
   */
  static final InferenceOptionsEvent INSTANCE = new InferenceOptionsEvent();
  private static final FieldDescriptor inferenceCommonLogEventDescriptor;
  private static final FieldDescriptor optionsDescriptor;
  private static final FieldDescriptor imageInfoDescriptor;
  private static final FieldDescriptor labelCountDescriptor;
  private static final FieldDescriptor highestConfidenceDescriptor;

  private InferenceOptionsEvent() {}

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
    FieldDescriptor.FieldDescriptorBuilder FieldDescriptorBuilder2 = FieldDescriptor.of("options");
    FieldAttributesBuilder FieldAttributesBuilder2 = new FieldAttributesBuilder();
    FieldAttributesBuilder2.tag(2);
    optionsDescriptor = FieldDescriptorBuilder2.attributes(FieldAttributesBuilder2.build()).build();
    // imageInfo takes tag 3 here because options already holds tag 2. The matching field in
    // InferenceImageEvent uses 2, so the two classes do not share numbering.
    FieldDescriptor.FieldDescriptorBuilder FieldDescriptorBuilder3 =
        FieldDescriptor.of("imageInfo");
    FieldAttributesBuilder FieldAttributesBuilder3 = new FieldAttributesBuilder();
    FieldAttributesBuilder3.tag(3);
    imageInfoDescriptor =
        FieldDescriptorBuilder3.attributes(FieldAttributesBuilder3.build()).build();
    FieldDescriptor.FieldDescriptorBuilder FieldDescriptorBuilder4 =
        FieldDescriptor.of("labelCount");
    FieldAttributesBuilder FieldAttributesBuilder4 = new FieldAttributesBuilder();
    FieldAttributesBuilder4.tag(4);
    labelCountDescriptor =
        FieldDescriptorBuilder4.attributes(FieldAttributesBuilder4.build()).build();
    // highestConfidence closes the sequence at tag 5, so a new field would take 6.
    FieldDescriptor.FieldDescriptorBuilder FieldDescriptorBuilder5 =
        FieldDescriptor.of("highestConfidence");
    FieldAttributesBuilder FieldAttributesBuilder5 = new FieldAttributesBuilder();
    FieldAttributesBuilder5.tag(5);
    highestConfidenceDescriptor =
        FieldDescriptorBuilder5.attributes(FieldAttributesBuilder5.build()).build();
  }
}
