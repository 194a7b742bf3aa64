/*
 * Sets up protobuf field metadata for a classification record. The static block pairs each field
 * name with its numeric tag. The encode method checks the object through UncreatedTypeCast.check
 * and casts the context to ObjectEncoderContext before it throws.
 */
package telemetry.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

/**
 * ObjectEncoder with four descriptors, from category at tag 1 to labelCount at tag 4, shared through
 * INSTANCE.
 */
final class ClassificationEncoder implements ObjectEncoder {
  /**
   * The private constructor makes this the only instance. It is created during class
   * initialization ahead of the static block, which does no harm because the constructor reads no
   * descriptor.
   */
  static final ClassificationEncoder INSTANCE = new ClassificationEncoder();
  private static final FieldDescriptor categoryDescriptor;
  private static final FieldDescriptor classificationConfidenceDescriptor;
  private static final FieldDescriptor trackingIdDescriptor;
  private static final FieldDescriptor labelCountDescriptor;

  private ClassificationEncoder() {
  }

  @Override
  public final void encode(Object obj, Object ctx) {
    android.support.v4.media.UncreatedTypeCast.check(obj);
    ObjectEncoderContext context = (ObjectEncoderContext) ctx;
    // Always fails with a NullPointerException.
    throw null;
  }

  static {
    FieldDescriptor.Builder builder = FieldDescriptor.builder("category");
    AtProtobuf tagBuilder = new AtProtobuf();
    // Under standard protobuf keys, a field with tag 1 written as a varint has key (1 << 3) | 0 =
    // 8. If labelCount is written as a varint, its key is (4 << 3) | 0 = 32, a single byte.
    tagBuilder.tag(1);
    categoryDescriptor = builder.withProperty(tagBuilder.build()).build();
    builder = FieldDescriptor.builder("classificationConfidence");
    tagBuilder = new AtProtobuf();
    tagBuilder.tag(2);
    classificationConfidenceDescriptor = builder.withProperty(tagBuilder.build()).build();
    builder = FieldDescriptor.builder("trackingId");
    tagBuilder = new AtProtobuf();
    tagBuilder.tag(3);
    trackingIdDescriptor = builder.withProperty(tagBuilder.build()).build();
    builder = FieldDescriptor.builder("labelCount");
    tagBuilder = new AtProtobuf();
    tagBuilder.tag(4);
    labelCountDescriptor = builder.withProperty(tagBuilder.build()).build();
  }
}
