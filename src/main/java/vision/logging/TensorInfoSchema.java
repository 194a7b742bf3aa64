/*
 * Describes a two-field protobuf message, with type under tag 1 and dims under tag 2. It exposes
 * one shared encoder instance, created at class initialization behind a private constructor.
 */
package vision.logging;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class TensorInfoSchema implements ObjectEncoder {
  static final TensorInfoSchema INSTANCE = new TensorInfoSchema();
  private static final FieldDescriptor type;
  private static final FieldDescriptor dims;

  static {
    final FieldDescriptor.Builder typeBuilder =
        FieldDescriptor.builder("type");
    final AtProtobuf typeTagBuilder = AtProtobuf.builder();
    typeTagBuilder.tag(1);
    type = typeBuilder.withProperty(typeTagBuilder.build()).build();
    final FieldDescriptor.Builder dimsBuilder =
        FieldDescriptor.builder("dims");
    final AtProtobuf dimsTagBuilder = AtProtobuf.builder();
    // The descriptor records only the name and the tag; whether dims is written as a single value
    // or as a repeated one is not fixed here. As a length-delimited field, its key would be (2 <<
    // 3) | 2 = 18.
    dimsTagBuilder.tag(2);
    dims = dimsBuilder.withProperty(dimsTagBuilder.build()).build();
  }

  private TensorInfoSchema() {}

  @Override
  public final void encode(java.lang.Object obj, java.lang.Object objectEncoderContext) {
    android.support.v4.media.UncreatedTypeCast.check(obj);
    final ObjectEncoderContext objectEncoderContext2 = (ObjectEncoderContext) objectEncoderContext;
    // Always fails with a NullPointerException.
    throw null;
  }
}
