/*
 * Shared ObjectEncoder instance with four protobuf field descriptors, name, type, version and
 * featureLevel, numbered 1 to 4 and built once in the static initializer.
 */
package vision.logging;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class ModelInfoEncoder2 implements ObjectEncoder {
  /**
   * Created ahead of the static block in source order; the private constructor keeps this shared
   * instance the only one and reads no descriptor.
   */
  static final ModelInfoEncoder2 INSTANCE = new ModelInfoEncoder2();

  private ModelInfoEncoder2() {}

  private static final FieldDescriptor nameDescriptor;

  private static final FieldDescriptor typeDescriptor;

  private static final FieldDescriptor versionDescriptor;

  private static final FieldDescriptor featureLevelDescriptor;

  static {
    FieldDescriptor.Builder nameBuilder = FieldDescriptor.builder("name");
    AtProtobuf nameTag = AtProtobuf.builder();
    nameTag.tag(1);
    // Reordering these four blocks is harmless as long as each keeps its tag, because field
    // numbers, not declaration order, identify fields on the wire.
    nameDescriptor = nameBuilder.withProperty(nameTag.build()).build();

    FieldDescriptor.Builder typeBuilder = FieldDescriptor.builder("type");
    AtProtobuf typeTag = AtProtobuf.builder();
    typeTag.tag(2);
    typeDescriptor = typeBuilder.withProperty(typeTag.build()).build();

    FieldDescriptor.Builder versionBuilder = FieldDescriptor.builder("version");
    AtProtobuf versionTag = AtProtobuf.builder();
    versionTag.tag(3);
    versionDescriptor = versionBuilder.withProperty(versionTag.build()).build();

    FieldDescriptor.Builder featureLevelBuilder = FieldDescriptor.builder("featureLevel");
    AtProtobuf featureLevelTag = AtProtobuf.builder();
    featureLevelTag.tag(4);
    featureLevelDescriptor = featureLevelBuilder.withProperty(featureLevelTag.build()).build();
  }

  @Override
  public final void encode(Object source, Object context) {
    android.support.v4.media.UncreatedTypeCast.check(source);
    // Passing any context type other than ObjectEncoderContext makes this cast throw
    // ClassCastException.
    ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
    // The encoded type is not available here, so encoding always fails.
    throw null;
  }
}
