/*
 * Defines a four-field protobuf message layout for a singleton ObjectEncoder: name as tag 1, type
 * as 2, version as 3 and featureLevel as 4. The static block builds each descriptor from its name
 * plus a tagged AtProtobuf property, once at class load and after INSTANCE exists.
 */
package app.logging.encode;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class ModelMetadata implements ObjectEncoder {
  /**
   * Shared stateless instance; the private constructor keeps it the only one.
   */
  static final ModelMetadata INSTANCE = new ModelMetadata();
  private static final FieldDescriptor nameDescriptor;
  private static final FieldDescriptor typeDescriptor;
  private static final FieldDescriptor versionDescriptor;
  private static final FieldDescriptor featureLevelDescriptor;

  private ModelMetadata() {}

  @Override
  public final void encode(Object obj, Object obj2) {
    android.support.v4.media.UncreatedTypeCast.check(obj);
    ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
    throw null;
  }

  static {
    FieldDescriptor.Builder FieldDescriptorBuilder = FieldDescriptor.builder("name");
    AtProtobuf FieldAttributesBuilder = new AtProtobuf();
    // The tag must be set before build() on the attribute builder, so the property is created with
    // tag 1.
    FieldAttributesBuilder.tag(1);
    nameDescriptor = FieldDescriptorBuilder.withProperty(FieldAttributesBuilder.build()).build();
    FieldDescriptor.Builder FieldDescriptorBuilder2 = FieldDescriptor.builder("type");
    AtProtobuf FieldAttributesBuilder2 = new AtProtobuf();
    // Tags are unique within this message; name and type would clash if both used 1.
    FieldAttributesBuilder2.tag(2);
    typeDescriptor = FieldDescriptorBuilder2.withProperty(FieldAttributesBuilder2.build()).build();
    FieldDescriptor.Builder FieldDescriptorBuilder3 = FieldDescriptor.builder("version");
    AtProtobuf FieldAttributesBuilder3 = new AtProtobuf();
    // version takes tag 3 here, while ModelFileInfo gives its version tag 2; each message numbers
    // its fields independently.
    FieldAttributesBuilder3.tag(3);
    versionDescriptor = FieldDescriptorBuilder3.withProperty(FieldAttributesBuilder3.build()).build();
    FieldDescriptor.Builder FieldDescriptorBuilder4 =
        FieldDescriptor.builder("featureLevel");
    AtProtobuf FieldAttributesBuilder4 = new AtProtobuf();
    // A varint under tag 4 would be keyed (4 << 3) | 0 = 32.
    FieldAttributesBuilder4.tag(4);
    featureLevelDescriptor =
        FieldDescriptorBuilder4.withProperty(FieldAttributesBuilder4.build()).build();
  }
}
