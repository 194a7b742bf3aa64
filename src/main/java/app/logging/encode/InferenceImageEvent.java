/*
 * Defines a two-field protobuf message layout for a singleton ObjectEncoder:
 * inferenceCommonLogEvent as tag 1 and imageInfo as tag 2. The static block builds each descriptor
 * from a name plus an AtProtobuf property when the class loads.
 */
package app.logging.encode;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class InferenceImageEvent implements ObjectEncoder {
  /**
   * Shared stateless instance; the private constructor prevents others.
   */
  static final InferenceImageEvent INSTANCE = new InferenceImageEvent();
  private static final FieldDescriptor inferenceCommonLogEventDescriptor;
  private static final FieldDescriptor imageInfoDescriptor;

  private InferenceImageEvent() {}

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
    // Tag 1 is the field number written into each key. A length-delimited value under it would be
    // keyed (1 << 3) | 2 = 10.
    FieldAttributesBuilder.tag(1);
    inferenceCommonLogEventDescriptor =
        FieldDescriptorBuilder.withProperty(FieldAttributesBuilder.build()).build();
    FieldDescriptor.Builder FieldDescriptorBuilder2 =
        FieldDescriptor.builder("imageInfo");
    AtProtobuf FieldAttributesBuilder2 = new AtProtobuf();
    // Tag 2 must remain distinct from tag 1 within this message.
    FieldAttributesBuilder2.tag(2);
    imageInfoDescriptor =
        FieldDescriptorBuilder2.withProperty(FieldAttributesBuilder2.build()).build();
  }
}
