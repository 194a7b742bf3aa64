/*
 * Describes a three-field protobuf message, with modelType, isSuccessful and modelName under tags
 * 1 to 3, and exposes one shared encoder instance for it. Its descriptors are built once in the
 * static initializer.
 */
package vision.logging;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class ModelEventSchema implements ObjectEncoder {
  /**
   * INSTANCE is created before the static block assigns the descriptors, so the private
   * constructor must not use any of them.
   */
  static final ModelEventSchema INSTANCE = new ModelEventSchema();
  private static final FieldDescriptor modelType;
  private static final FieldDescriptor isSuccessful;
  private static final FieldDescriptor modelName;

  static {
    final FieldDescriptor.Builder modelTypeBuilder =
        FieldDescriptor.builder("modelType");
    final AtProtobuf modelTypeTagBuilder = AtProtobuf.builder();
    modelTypeTagBuilder.tag(1);
    modelType = modelTypeBuilder.withProperty(modelTypeTagBuilder.build()).build();
    final FieldDescriptor.Builder isSuccessfulBuilder =
        FieldDescriptor.builder("isSuccessful");
    final AtProtobuf isSuccessfulTagBuilder = AtProtobuf.builder();
    // If isSuccessful is written as a protobuf bool, it uses varint wire type 0, giving the key (2
    // << 3) | 0 = 16.
    isSuccessfulTagBuilder.tag(2);
    isSuccessful = isSuccessfulBuilder.withProperty(isSuccessfulTagBuilder.build()).build();
    final FieldDescriptor.Builder modelNameBuilder =
        FieldDescriptor.builder("modelName");
    final AtProtobuf modelNameTagBuilder = AtProtobuf.builder();
    modelNameTagBuilder.tag(3);
    modelName = modelNameBuilder.withProperty(modelNameTagBuilder.build()).build();
  }

  private ModelEventSchema() {}

  @Override
  public final void encode(java.lang.Object obj, java.lang.Object objectEncoderContext) {
    android.support.v4.media.UncreatedTypeCast.check(obj);
    final ObjectEncoderContext objectEncoderContext2 = (ObjectEncoderContext) objectEncoderContext;
    // Always fails with a NullPointerException.
    throw null;
  }
}
