package vision.logging;

import encoders.FieldDescriptor;
import encoders.FieldDescriptor.FieldDescriptorBuilder;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

/**
 * Encoder for a record with the fields name, type, version and featureLevel. Use INSTANCE; the
 * private constructor blocks any other instance.
 */
final class ModelInfoEncoder2 implements ObjectEncoder {
  /**
   * There is no instance state, only static final descriptors, so this one instance serves every
   * caller.
   */
  static final ModelInfoEncoder2 INSTANCE = new ModelInfoEncoder2();

  private ModelInfoEncoder2() {}

  private static final FieldDescriptor nameDescriptor;

  private static final FieldDescriptor typeDescriptor;

  private static final FieldDescriptor versionDescriptor;

  private static final FieldDescriptor featureLevelDescriptor;

  static {
    // The tags are 1 to 4, following declaration order. Each number must stay unique within this
    // class.
    FieldDescriptorBuilder nameBuilder = FieldDescriptor.builder("name");
    FieldTag nameTag = new FieldTag();
    nameTag.tag(1);
    nameDescriptor = nameBuilder.withOptions(nameTag.build()).build();

    FieldDescriptorBuilder typeBuilder = FieldDescriptor.builder("type");
    FieldTag typeTag = new FieldTag();
    typeTag.tag(2);
    typeDescriptor = typeBuilder.withOptions(typeTag.build()).build();

    FieldDescriptorBuilder versionBuilder = FieldDescriptor.builder("version");
    FieldTag versionTag = new FieldTag();
    versionTag.tag(3);
    versionDescriptor = versionBuilder.withOptions(versionTag.build()).build();

    FieldDescriptorBuilder featureLevelBuilder = FieldDescriptor.builder("featureLevel");
    FieldTag featureLevelTag = new FieldTag();
    featureLevelTag.tag(4);
    featureLevelDescriptor = featureLevelBuilder.withOptions(featureLevelTag.build()).build();
  }

  @Override
  public final void encode(Object source, Object t0) {
    android.support.v4.media.OooO00o_2.OooO00o(source);
    ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) t0;
    // The encoded type is not available here, so encoding always fails.
    throw null;
  }
}
