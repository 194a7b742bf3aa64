/*
 * Holds one shared ObjectEncoder instance and four protobuf field descriptors: category,
 * classificationConfidence, trackingId and labelCount, numbered 1 to 4 in declaration order. The
 * descriptors are built once in the static initializer when the class is first initialized. The
 * Firebase encoders runtime passes encode the value and an encoder context.
 */
package vision.logging;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class ClassificationEncoder implements ObjectEncoder {
  /**
   * Created before the static block runs, because static initializers execute in source order, so
   * the constructor must not read any descriptor: all of them are still null at that point.
   */
  static final ClassificationEncoder INSTANCE = new ClassificationEncoder();

  private ClassificationEncoder() {}

  private static final FieldDescriptor categoryDescriptor;

  private static final FieldDescriptor classificationConfidenceDescriptor;

  private static final FieldDescriptor trackingIdDescriptor;

  private static final FieldDescriptor labelCountDescriptor;

  static {
    FieldDescriptor.Builder categoryBuilder = FieldDescriptor.builder("category");
    AtProtobuf categoryTag = AtProtobuf.builder();
    // Protobuf field numbers must be unique within one message; giving two descriptors the same
    // tag would make their values indistinguishable on the wire.
    categoryTag.tag(1);
    categoryDescriptor = categoryBuilder.withProperty(categoryTag.build()).build();

    FieldDescriptor.Builder classificationConfidenceBuilder =
        FieldDescriptor.builder("classificationConfidence");
    AtProtobuf classificationConfidenceTag = AtProtobuf.builder();
    classificationConfidenceTag.tag(2);
    classificationConfidenceDescriptor =
        classificationConfidenceBuilder.withProperty(classificationConfidenceTag.build()).build();

    FieldDescriptor.Builder trackingIdBuilder = FieldDescriptor.builder("trackingId");
    AtProtobuf trackingIdTag = AtProtobuf.builder();
    trackingIdTag.tag(3);
    trackingIdDescriptor = trackingIdBuilder.withProperty(trackingIdTag.build()).build();

    FieldDescriptor.Builder labelCountBuilder = FieldDescriptor.builder("labelCount");
    AtProtobuf labelCountTag = AtProtobuf.builder();
    labelCountTag.tag(4);
    labelCountDescriptor = labelCountBuilder.withProperty(labelCountTag.build()).build();
  }

  @Override
  public final void encode(Object source, Object context) {
    android.support.v4.media.UncreatedTypeCast.check(source);
    ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
    // The encoded type is not available here, so encoding always fails.
    throw null;
  }
}
