package app.logging.encode;

import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

/**
 * Singleton encoder with nine descriptors, each carrying a distinct tag from 1 to 9. The tag, not
 * the field name, is the number attached to each field, so the tags must stay unique within this
 * class.
 */
final class ModelFileInfo implements ObjectEncoder {
  /**
   * INSTANCE is created before the static block runs. That order is harmless only while the
   * private constructor leaves the descriptors untouched, since they are still null at that point.
   */
  static final ModelFileInfo INSTANCE = new ModelFileInfo();
  private static final FieldDescriptor nameDescriptor;
  private static final FieldDescriptor versionDescriptor;
  private static final FieldDescriptor sourceDescriptor;
  private static final FieldDescriptor uriDescriptor;
  private static final FieldDescriptor hashDescriptor;
  private static final FieldDescriptor modelTypeDescriptor;
  private static final FieldDescriptor sizeDescriptor;
  private static final FieldDescriptor hasLabelMapDescriptor;
  private static final FieldDescriptor isManifestModelDescriptor;

  private ModelFileInfo() {}

  @Override
  public final void encode(Object obj, Object obj2) {
    android.support.v4.media.OooO00o_2.OooO00o(obj);
    ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
    throw null;
  }

  static {
    // Each descriptor is built the same way: name the field, attach a fresh attribute builder
    // holding its tag, then build. Reusing one attribute builder across fields would be a
    // different construction from the one shown here.
    FieldDescriptor.FieldDescriptorBuilder FieldDescriptorBuilder = FieldDescriptor.of("name");
    FieldAttributesBuilder FieldAttributesBuilder = new FieldAttributesBuilder();
    FieldAttributesBuilder.tag(1);
    // Tag 1 is assigned here, and the tags then rise in field declaration order up to 9 for
    // isManifestModel. Renumbering any of them changes the attributes attached to that field.
    nameDescriptor = FieldDescriptorBuilder.attributes(FieldAttributesBuilder.build()).build();
    FieldDescriptor.FieldDescriptorBuilder FieldDescriptorBuilder2 = FieldDescriptor.of("version");
    FieldAttributesBuilder FieldAttributesBuilder2 = new FieldAttributesBuilder();
    FieldAttributesBuilder2.tag(2);
    versionDescriptor = FieldDescriptorBuilder2.attributes(FieldAttributesBuilder2.build()).build();
    FieldDescriptor.FieldDescriptorBuilder FieldDescriptorBuilder3 = FieldDescriptor.of("source");
    FieldAttributesBuilder FieldAttributesBuilder3 = new FieldAttributesBuilder();
    FieldAttributesBuilder3.tag(3);
    sourceDescriptor = FieldDescriptorBuilder3.attributes(FieldAttributesBuilder3.build()).build();
    FieldDescriptor.FieldDescriptorBuilder FieldDescriptorBuilder4 = FieldDescriptor.of("uri");
    FieldAttributesBuilder FieldAttributesBuilder4 = new FieldAttributesBuilder();
    FieldAttributesBuilder4.tag(4);
    uriDescriptor = FieldDescriptorBuilder4.attributes(FieldAttributesBuilder4.build()).build();
    FieldDescriptor.FieldDescriptorBuilder FieldDescriptorBuilder5 = FieldDescriptor.of("hash");
    FieldAttributesBuilder FieldAttributesBuilder5 = new FieldAttributesBuilder();
    FieldAttributesBuilder5.tag(5);
    hashDescriptor = FieldDescriptorBuilder5.attributes(FieldAttributesBuilder5.build()).build();
    FieldDescriptor.FieldDescriptorBuilder FieldDescriptorBuilder6 = FieldDescriptor.of("modelType");
    FieldAttributesBuilder FieldAttributesBuilder6 = new FieldAttributesBuilder();
    FieldAttributesBuilder6.tag(6);
    modelTypeDescriptor = FieldDescriptorBuilder6.attributes(FieldAttributesBuilder6.build()).build();
    FieldDescriptor.FieldDescriptorBuilder FieldDescriptorBuilder7 = FieldDescriptor.of("size");
    FieldAttributesBuilder FieldAttributesBuilder7 = new FieldAttributesBuilder();
    FieldAttributesBuilder7.tag(7);
    sizeDescriptor = FieldDescriptorBuilder7.attributes(FieldAttributesBuilder7.build()).build();
    FieldDescriptor.FieldDescriptorBuilder FieldDescriptorBuilder8 = FieldDescriptor.of("hasLabelMap");
    FieldAttributesBuilder FieldAttributesBuilder8 = new FieldAttributesBuilder();
    FieldAttributesBuilder8.tag(8);
    hasLabelMapDescriptor = FieldDescriptorBuilder8.attributes(FieldAttributesBuilder8.build()).build();
    FieldDescriptor.FieldDescriptorBuilder FieldDescriptorBuilder9 = FieldDescriptor.of("isManifestModel");
    FieldAttributesBuilder FieldAttributesBuilder9 = new FieldAttributesBuilder();
    FieldAttributesBuilder9.tag(9);
    isManifestModelDescriptor = FieldDescriptorBuilder9.attributes(FieldAttributesBuilder9.build()).build();
  }
}
