package app.logging.encode;

import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

/**
 * Singleton encoder for name, type, version and featureLevel, tagged 1 to 4.
 */
final class ModelMetadata implements ObjectEncoder {
  /**
   * INSTANCE is created before the static block assigns the descriptors.
   */
  static final ModelMetadata INSTANCE = new ModelMetadata();
  private static final FieldDescriptor nameDescriptor;
  private static final FieldDescriptor typeDescriptor;
  private static final FieldDescriptor versionDescriptor;
  private static final FieldDescriptor featureLevelDescriptor;

  private ModelMetadata() {}

  @Override
  public final void encode(Object obj, Object obj2) {
    android.support.v4.media.OooO00o_2.OooO00o(obj);
    ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
    throw null;
  }

  static {
    FieldDescriptor.FieldDescriptorBuilder FieldDescriptorBuilder = FieldDescriptor.of("name");
    FieldAttributesBuilder FieldAttributesBuilder = new FieldAttributesBuilder();
    FieldAttributesBuilder.tag(1);
    nameDescriptor = FieldDescriptorBuilder.attributes(FieldAttributesBuilder.build()).build();
    FieldDescriptor.FieldDescriptorBuilder FieldDescriptorBuilder2 = FieldDescriptor.of("type");
    FieldAttributesBuilder FieldAttributesBuilder2 = new FieldAttributesBuilder();
    FieldAttributesBuilder2.tag(2);
    typeDescriptor = FieldDescriptorBuilder2.attributes(FieldAttributesBuilder2.build()).build();
    // version is tag 3 here but tag 2 in ModelFileInfo. A tag is meaningful only inside the class
    // that assigns it.
    FieldDescriptor.FieldDescriptorBuilder FieldDescriptorBuilder3 = FieldDescriptor.of("version");
    FieldAttributesBuilder FieldAttributesBuilder3 = new FieldAttributesBuilder();
    FieldAttributesBuilder3.tag(3);
    versionDescriptor = FieldDescriptorBuilder3.attributes(FieldAttributesBuilder3.build()).build();
    FieldDescriptor.FieldDescriptorBuilder FieldDescriptorBuilder4 =
        FieldDescriptor.of("featureLevel");
    FieldAttributesBuilder FieldAttributesBuilder4 = new FieldAttributesBuilder();
    FieldAttributesBuilder4.tag(4);
    featureLevelDescriptor =
        FieldDescriptorBuilder4.attributes(FieldAttributesBuilder4.build()).build();
  }
}
