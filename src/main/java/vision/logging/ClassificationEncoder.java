package vision.logging;

import encoders.FieldDescriptor;
import encoders.FieldDescriptor.FieldDescriptorBuilder;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

/**
 * Encoder for a record with the fields category, classificationConfidence, trackingId and
 * labelCount. The private constructor leaves INSTANCE as the only instance.
 */
final class ClassificationEncoder implements ObjectEncoder {
  /**
   * This instance holds no state of its own, so one shared copy is enough.
   */
  static final ClassificationEncoder INSTANCE = new ClassificationEncoder();

  private ClassificationEncoder() {}

  private static final FieldDescriptor categoryDescriptor;

  private static final FieldDescriptor classificationConfidenceDescriptor;

  private static final FieldDescriptor trackingIdDescriptor;

  private static final FieldDescriptor labelCountDescriptor;

  static {
    // The tags are 1 to 4 in the order the fields are declared. Each number must stay unique
    // within this class, so a new field needs an unused number.
    FieldDescriptorBuilder categoryBuilder = FieldDescriptor.builder("category");
    FieldTag categoryTag = new FieldTag();
    categoryTag.tag(1);
    categoryDescriptor = categoryBuilder.withOptions(categoryTag.build()).build();

    FieldDescriptorBuilder classificationConfidenceBuilder =
        FieldDescriptor.builder("classificationConfidence");
    FieldTag classificationConfidenceTag = new FieldTag();
    classificationConfidenceTag.tag(2);
    classificationConfidenceDescriptor =
        classificationConfidenceBuilder.withOptions(classificationConfidenceTag.build()).build();

    FieldDescriptorBuilder trackingIdBuilder = FieldDescriptor.builder("trackingId");
    FieldTag trackingIdTag = new FieldTag();
    trackingIdTag.tag(3);
    trackingIdDescriptor = trackingIdBuilder.withOptions(trackingIdTag.build()).build();

    FieldDescriptorBuilder labelCountBuilder = FieldDescriptor.builder("labelCount");
    FieldTag labelCountTag = new FieldTag();
    labelCountTag.tag(4);
    labelCountDescriptor = labelCountBuilder.withOptions(labelCountTag.build()).build();
  }

  @Override
  public final void encode(Object source, Object t0) {
    android.support.v4.media.OooO00o_2.OooO00o(source);
    ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) t0;
    // The encoded type is not available here, so encoding always fails.
    throw null;
  }
}
