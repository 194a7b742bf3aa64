/*
 * Defines a five-field protobuf message layout for a singleton ObjectEncoder, with tags 1 through
 * 5: inferenceCommonLogEvent, options, imageInfo, labelCount and highestConfidence. The static
 * initializer builds one FieldDescriptor per field, each from a fresh AtProtobuf builder, after
 * INSTANCE has been created.
 */
package app.logging.encode;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class InferenceOptionsEvent implements ObjectEncoder {
  /**
   * This is the only instance, because the constructor is private. It exists before the
   * descriptors are set.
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
    android.support.v4.media.UncreatedTypeCast.check(obj);
    ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
    throw null;
  }

  static {
    FieldDescriptor.Builder FieldDescriptorBuilder =
        FieldDescriptor.builder("inferenceCommonLogEvent");
    AtProtobuf FieldAttributesBuilder = new AtProtobuf();
    // Tag numbers run 1 to 5 in the order the fields are built, and each must be unique here.
    FieldAttributesBuilder.tag(1);
    inferenceCommonLogEventDescriptor =
        FieldDescriptorBuilder.withProperty(FieldAttributesBuilder.build()).build();
    FieldDescriptor.Builder FieldDescriptorBuilder2 = FieldDescriptor.builder("options");
    AtProtobuf FieldAttributesBuilder2 = new AtProtobuf();
    // Every tag from 1 to 15 fits in a one-byte key, so all five fields here have single-byte
    // keys.
    FieldAttributesBuilder2.tag(2);
    optionsDescriptor = FieldDescriptorBuilder2.withProperty(FieldAttributesBuilder2.build()).build();
    FieldDescriptor.Builder FieldDescriptorBuilder3 =
        FieldDescriptor.builder("imageInfo");
    AtProtobuf FieldAttributesBuilder3 = new AtProtobuf();
    // imageInfo takes tag 3, a different number from the one it has in the two-field image
    // message.
    FieldAttributesBuilder3.tag(3);
    imageInfoDescriptor =
        FieldDescriptorBuilder3.withProperty(FieldAttributesBuilder3.build()).build();
    FieldDescriptor.Builder FieldDescriptorBuilder4 =
        FieldDescriptor.builder("labelCount");
    AtProtobuf FieldAttributesBuilder4 = new AtProtobuf();
    // A varint under tag 4 would be keyed (4 << 3) | 0 = 32.
    FieldAttributesBuilder4.tag(4);
    labelCountDescriptor =
        FieldDescriptorBuilder4.withProperty(FieldAttributesBuilder4.build()).build();
    FieldDescriptor.Builder FieldDescriptorBuilder5 =
        FieldDescriptor.builder("highestConfidence");
    AtProtobuf FieldAttributesBuilder5 = new AtProtobuf();
    // The attribute builder must receive its tag before build() below, so the property carries tag
    // 5.
    FieldAttributesBuilder5.tag(5);
    highestConfidenceDescriptor =
        FieldDescriptorBuilder5.withProperty(FieldAttributesBuilder5.build()).build();
  }
}
