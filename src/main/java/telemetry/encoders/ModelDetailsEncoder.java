/*
 * Defines the protobuf field metadata for a model record and binds every name to its tag once, in
 * the static block, during class initialization. Because INSTANCE is read through the class, that
 * initialization finishes before the encoder is used. The encode method checks the object with
 * UncreatedTypeCast.check and casts the context to ObjectEncoderContext before it throws.
 */
package telemetry.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

/**
 * ObjectEncoder with nine descriptors, tagged 1 to 9 in declaration order, from name through
 * isManifestModel.
 */
final class ModelDetailsEncoder implements ObjectEncoder {
  static final ModelDetailsEncoder INSTANCE = new ModelDetailsEncoder();
  /**
   * Declaration order matches tag order, so the nth declared descriptor carries tag n. Keeping
   * that pattern makes a mismatched tag easy to spot.
   */
  private static final FieldDescriptor nameDescriptor;
  private static final FieldDescriptor versionDescriptor;
  private static final FieldDescriptor sourceDescriptor;
  private static final FieldDescriptor uriDescriptor;
  private static final FieldDescriptor hashDescriptor;
  private static final FieldDescriptor modelTypeDescriptor;
  private static final FieldDescriptor sizeDescriptor;
  private static final FieldDescriptor hasLabelMapDescriptor;
  private static final FieldDescriptor isManifestModelDescriptor;

  private ModelDetailsEncoder() {
  }

  @Override
  public final void encode(Object obj, Object ctx) {
    android.support.v4.media.UncreatedTypeCast.check(obj);
    ObjectEncoderContext context = (ObjectEncoderContext) ctx;
    // Always fails with a NullPointerException.
    throw null;
  }

  static {
    FieldDescriptor.Builder builder = FieldDescriptor.builder("name");
    // Each descriptor uses a fresh FieldDescriptor builder and a fresh AtProtobuf, so no property
    // set for one field carries into the next.
    AtProtobuf tagBuilder = new AtProtobuf();
    tagBuilder.tag(1);
    nameDescriptor = builder.withProperty(tagBuilder.build()).build();
    builder = FieldDescriptor.builder("version");
    tagBuilder = new AtProtobuf();
    tagBuilder.tag(2);
    versionDescriptor = builder.withProperty(tagBuilder.build()).build();
    builder = FieldDescriptor.builder("source");
    tagBuilder = new AtProtobuf();
    tagBuilder.tag(3);
    sourceDescriptor = builder.withProperty(tagBuilder.build()).build();
    builder = FieldDescriptor.builder("uri");
    tagBuilder = new AtProtobuf();
    tagBuilder.tag(4);
    uriDescriptor = builder.withProperty(tagBuilder.build()).build();
    builder = FieldDescriptor.builder("hash");
    tagBuilder = new AtProtobuf();
    tagBuilder.tag(5);
    hashDescriptor = builder.withProperty(tagBuilder.build()).build();
    builder = FieldDescriptor.builder("modelType");
    tagBuilder = new AtProtobuf();
    tagBuilder.tag(6);
    modelTypeDescriptor = builder.withProperty(tagBuilder.build()).build();
    builder = FieldDescriptor.builder("size");
    tagBuilder = new AtProtobuf();
    tagBuilder.tag(7);
    sizeDescriptor = builder.withProperty(tagBuilder.build()).build();
    builder = FieldDescriptor.builder("hasLabelMap");
    tagBuilder = new AtProtobuf();
    tagBuilder.tag(8);
    hasLabelMapDescriptor = builder.withProperty(tagBuilder.build()).build();
    builder = FieldDescriptor.builder("isManifestModel");
    tagBuilder = new AtProtobuf();
    // Tag 9 still gets a one-byte protobuf key. For a varint field the key is (9 << 3) | 0 = 72,
    // which is below 128. Past tag 15 the key needs two bytes.
    tagBuilder.tag(9);
    isManifestModelDescriptor = builder.withProperty(tagBuilder.build()).build();
  }
}
