/*
 * Defines a four-field protobuf message layout for a singleton ObjectEncoder: category as tag 1,
 * classificationConfidence as 2, trackingId as 3 and labelCount as 4. The static initializer
 * creates the descriptors in tag order when the class loads.
 */
package app.logging.encode;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class LabelingEvent implements ObjectEncoder {
  /**
   * Shared stateless instance; the private constructor keeps it the only one, and it is built
   * before the static block sets the descriptors.
   */
  static final LabelingEvent INSTANCE = new LabelingEvent();
  private static final FieldDescriptor categoryDescriptor;
  private static final FieldDescriptor classificationConfidenceDescriptor;
  private static final FieldDescriptor trackingIdDescriptor;
  private static final FieldDescriptor labelCountDescriptor;

  private LabelingEvent() {}

  @Override
  public final void encode(Object obj, Object obj2) {
    android.support.v4.media.UncreatedTypeCast.check(obj);
    ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
    throw null;
  }

  static {
    FieldDescriptor.Builder FieldDescriptorBuilder = FieldDescriptor.builder("category");
    AtProtobuf FieldAttributesBuilder = new AtProtobuf();
    // Tag 1 gives category the first field number. A varint value would be keyed (1 << 3) | 0 = 8.
    FieldAttributesBuilder.tag(1);
    categoryDescriptor = FieldDescriptorBuilder.withProperty(FieldAttributesBuilder.build()).build();
    FieldDescriptor.Builder FieldDescriptorBuilder2 =
        FieldDescriptor.builder("classificationConfidence");
    AtProtobuf FieldAttributesBuilder2 = new AtProtobuf();
    // Each field uses a separate AtProtobuf builder, so one field's tag is never reused by
    // another.
    FieldAttributesBuilder2.tag(2);
    classificationConfidenceDescriptor =
        FieldDescriptorBuilder2.withProperty(FieldAttributesBuilder2.build()).build();
    FieldDescriptor.Builder FieldDescriptorBuilder3 =
        FieldDescriptor.builder("trackingId");
    AtProtobuf FieldAttributesBuilder3 = new AtProtobuf();
    // Tag 3 must stay distinct; a repeated tag would put two fields under one wire number.
    FieldAttributesBuilder3.tag(3);
    trackingIdDescriptor =
        FieldDescriptorBuilder3.withProperty(FieldAttributesBuilder3.build()).build();
    FieldDescriptor.Builder FieldDescriptorBuilder4 =
        FieldDescriptor.builder("labelCount");
    AtProtobuf FieldAttributesBuilder4 = new AtProtobuf();
    // labelCount is tag 4 here, and InferenceOptionsEvent also uses tag 4 for labelCount.
    FieldAttributesBuilder4.tag(4);
    labelCountDescriptor =
        FieldDescriptorBuilder4.withProperty(FieldAttributesBuilder4.build()).build();
  }
}
