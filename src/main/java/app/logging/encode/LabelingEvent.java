package app.logging.encode;

import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

/**
 * Singleton encoder with four descriptors, tagged 1 to 4 in declaration order.
 */
final class LabelingEvent implements ObjectEncoder {
  /**
   * The static block fills the descriptors only after INSTANCE exists. The empty constructor must
   * keep ignoring them.
   */
  static final LabelingEvent INSTANCE = new LabelingEvent();
  private static final FieldDescriptor categoryDescriptor;
  private static final FieldDescriptor classificationConfidenceDescriptor;
  private static final FieldDescriptor trackingIdDescriptor;
  private static final FieldDescriptor labelCountDescriptor;

  private LabelingEvent() {}

  @Override
  public final void encode(Object obj, Object obj2) {
    android.support.v4.media.OooO00o_2.OooO00o(obj);
    ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
    throw null;
  }

  static {
    // category takes tag 1. The following fields take 2, 3 and 4, and each number is used only
    // once in this class.
    FieldDescriptor.FieldDescriptorBuilder FieldDescriptorBuilder = FieldDescriptor.of("category");
    FieldAttributesBuilder FieldAttributesBuilder = new FieldAttributesBuilder();
    FieldAttributesBuilder.tag(1);
    categoryDescriptor = FieldDescriptorBuilder.attributes(FieldAttributesBuilder.build()).build();
    FieldDescriptor.FieldDescriptorBuilder FieldDescriptorBuilder2 =
        FieldDescriptor.of("classificationConfidence");
    FieldAttributesBuilder FieldAttributesBuilder2 = new FieldAttributesBuilder();
    FieldAttributesBuilder2.tag(2);
    classificationConfidenceDescriptor =
        FieldDescriptorBuilder2.attributes(FieldAttributesBuilder2.build()).build();
    FieldDescriptor.FieldDescriptorBuilder FieldDescriptorBuilder3 =
        FieldDescriptor.of("trackingId");
    FieldAttributesBuilder FieldAttributesBuilder3 = new FieldAttributesBuilder();
    FieldAttributesBuilder3.tag(3);
    trackingIdDescriptor =
        FieldDescriptorBuilder3.attributes(FieldAttributesBuilder3.build()).build();
    FieldDescriptor.FieldDescriptorBuilder FieldDescriptorBuilder4 =
        FieldDescriptor.of("labelCount");
    FieldAttributesBuilder FieldAttributesBuilder4 = new FieldAttributesBuilder();
    FieldAttributesBuilder4.tag(4);
    labelCountDescriptor =
        FieldDescriptorBuilder4.attributes(FieldAttributesBuilder4.build()).build();
  }
}
