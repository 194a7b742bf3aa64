/*
 * Defines a nine-field protobuf message layout for a singleton ObjectEncoder, numbering name,
 * version, source, uri, hash, modelType, size, hasLabelMap and isManifestModel as tags 1 through
 * 9. The static initializer builds each FieldDescriptor in that order, pairing the field name with
 * a fresh AtProtobuf builder carrying its tag. INSTANCE is created before this block runs, so the
 * private constructor must not read any descriptor.
 */
package app.logging.encode;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class ModelFileInfo implements ObjectEncoder {
  /**
   * Shared stateless instance; no other can be created because the constructor is private.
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
    android.support.v4.media.UncreatedTypeCast.check(obj);
    ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
    throw null;
  }

  static {
    FieldDescriptor.Builder FieldDescriptorBuilder = FieldDescriptor.builder("name");
    AtProtobuf FieldAttributesBuilder = new AtProtobuf();
    // Tag 1; with a length-delimited string value the key would be (1 << 3) | 2 = 10.
    FieldAttributesBuilder.tag(1);
    nameDescriptor = FieldDescriptorBuilder.withProperty(FieldAttributesBuilder.build()).build();
    FieldDescriptor.Builder FieldDescriptorBuilder2 = FieldDescriptor.builder("version");
    AtProtobuf FieldAttributesBuilder2 = new AtProtobuf();
    // Each tag is set before its own build() call. Reusing the first builder here would not give
    // version a separate property.
    FieldAttributesBuilder2.tag(2);
    versionDescriptor = FieldDescriptorBuilder2.withProperty(FieldAttributesBuilder2.build()).build();
    FieldDescriptor.Builder FieldDescriptorBuilder3 = FieldDescriptor.builder("source");
    AtProtobuf FieldAttributesBuilder3 = new AtProtobuf();
    // Tags must stay unique within the message; two fields on tag 3 would be indistinguishable on
    // the wire.
    FieldAttributesBuilder3.tag(3);
    sourceDescriptor = FieldDescriptorBuilder3.withProperty(FieldAttributesBuilder3.build()).build();
    FieldDescriptor.Builder FieldDescriptorBuilder4 = FieldDescriptor.builder("uri");
    AtProtobuf FieldAttributesBuilder4 = new AtProtobuf();
    // Tags 1 to 15 take a one-byte key, so all nine fields here encode their keys in one byte.
    FieldAttributesBuilder4.tag(4);
    uriDescriptor = FieldDescriptorBuilder4.withProperty(FieldAttributesBuilder4.build()).build();
    FieldDescriptor.Builder FieldDescriptorBuilder5 = FieldDescriptor.builder("hash");
    AtProtobuf FieldAttributesBuilder5 = new AtProtobuf();
    // hash is field number 5; renumbering any tag changes the encoded bytes.
    FieldAttributesBuilder5.tag(5);
    hashDescriptor = FieldDescriptorBuilder5.withProperty(FieldAttributesBuilder5.build()).build();
    FieldDescriptor.Builder FieldDescriptorBuilder6 = FieldDescriptor.builder("modelType");
    AtProtobuf FieldAttributesBuilder6 = new AtProtobuf();
    // modelType takes tag 6, following hash in build order.
    FieldAttributesBuilder6.tag(6);
    modelTypeDescriptor = FieldDescriptorBuilder6.withProperty(FieldAttributesBuilder6.build()).build();
    FieldDescriptor.Builder FieldDescriptorBuilder7 = FieldDescriptor.builder("size");
    AtProtobuf FieldAttributesBuilder7 = new AtProtobuf();
    // A varint size under tag 7 would be keyed (7 << 3) | 0 = 56.
    FieldAttributesBuilder7.tag(7);
    sizeDescriptor = FieldDescriptorBuilder7.withProperty(FieldAttributesBuilder7.build()).build();
    FieldDescriptor.Builder FieldDescriptorBuilder8 = FieldDescriptor.builder("hasLabelMap");
    AtProtobuf FieldAttributesBuilder8 = new AtProtobuf();
    // The boolean flags are tags 8 and 9, the last two numbers in the sequence.
    FieldAttributesBuilder8.tag(8);
    hasLabelMapDescriptor = FieldDescriptorBuilder8.withProperty(FieldAttributesBuilder8.build()).build();
    FieldDescriptor.Builder FieldDescriptorBuilder9 = FieldDescriptor.builder("isManifestModel");
    AtProtobuf FieldAttributesBuilder9 = new AtProtobuf();
    // Tag 9 is the highest number here, so any new field needs tag 10 or above to avoid a clash.
    FieldAttributesBuilder9.tag(9);
    isManifestModelDescriptor = FieldDescriptorBuilder9.withProperty(FieldAttributesBuilder9.build()).build();
  }
}
