/*
 * Provides a singleton ObjectEncoder and four protobuf field descriptors for a record with the
 * fields category, classificationConfidence, trackingId and labelCount, numbered 1 to 4. The
 * static block creates each descriptor once by adding an AtProtobuf tag to the field name, so all
 * callers share the same descriptor objects.
 */
package acceleration.benchmark;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class LabelEventEncoder implements ObjectEncoder {
  /**
   * The private constructor makes this the only instance. It exists before the static block runs,
   * so the descriptors are still null while it is being constructed.
   */
  static final LabelEventEncoder INSTANCE = new LabelEventEncoder();
  private static final FieldDescriptor categoryDescriptor;
  private static final FieldDescriptor classificationConfidenceDescriptor;
  private static final FieldDescriptor trackingIdDescriptor;
  private static final FieldDescriptor labelCountDescriptor;

  static {
    AtProtobuf categoryTag = AtProtobuf.builder();
    categoryTag.tag(1);
    categoryDescriptor =
        FieldDescriptor.builder("category").withProperty(categoryTag.build()).build();
    AtProtobuf classificationConfidenceTag = AtProtobuf.builder();
    classificationConfidenceTag.tag(2);
    classificationConfidenceDescriptor =
        FieldDescriptor.builder("classificationConfidence")
            .withProperty(classificationConfidenceTag.build())
            .build();
    AtProtobuf trackingIdTag = AtProtobuf.builder();
    trackingIdTag.tag(3);
    trackingIdDescriptor =
        FieldDescriptor.builder("trackingId").withProperty(trackingIdTag.build()).build();
    AtProtobuf labelCountTag = AtProtobuf.builder();
    labelCountTag.tag(4);
    labelCountDescriptor =
        FieldDescriptor.builder("labelCount").withProperty(labelCountTag.build()).build();
  }

  private LabelEventEncoder() {}

  @Override
  public final void encode(Object value, Object context) {
    android.support.v4.media.UncreatedTypeCast.check(value);
    ObjectEncoderContext ctx = (ObjectEncoderContext) context;
    throw null;
  }
}
