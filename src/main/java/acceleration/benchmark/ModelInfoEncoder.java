/*
 * Holds a singleton ObjectEncoder and nine protobuf field descriptors for a nine-field record:
 * name, version, source, uri, hash, modelType, size, hasLabelMap and isManifestModel, tagged 1 to
 * 9 in declaration order. The static block builds each FieldDescriptor once by attaching an
 * AtProtobuf tag to its field name, so every caller gets the same descriptor keys for an
 * ObjectEncoderContext.
 */
package acceleration.benchmark;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class ModelInfoEncoder implements ObjectEncoder {
  /**
   * The private constructor makes this the only instance. Because it is created before the static
   * block runs, the descriptors stay null until that block has finished.
   */
  static final ModelInfoEncoder INSTANCE = new ModelInfoEncoder();
  private static final FieldDescriptor nameDescriptor;
  private static final FieldDescriptor versionDescriptor;
  private static final FieldDescriptor sourceDescriptor;
  private static final FieldDescriptor uriDescriptor;
  private static final FieldDescriptor hashDescriptor;
  private static final FieldDescriptor modelTypeDescriptor;
  private static final FieldDescriptor sizeDescriptor;
  private static final FieldDescriptor hasLabelMapDescriptor;
  private static final FieldDescriptor isManifestModelDescriptor;

  static {
    // Each step makes a fresh AtProtobuf builder, sets the tag and builds it into the descriptor's
    // property, so no builder is shared between fields.
    AtProtobuf nameTag = AtProtobuf.builder();
    nameTag.tag(1);
    nameDescriptor =
        FieldDescriptor.builder("name").withProperty(nameTag.build()).build();
    AtProtobuf versionTag = AtProtobuf.builder();
    versionTag.tag(2);
    versionDescriptor =
        FieldDescriptor.builder("version").withProperty(versionTag.build()).build();
    AtProtobuf sourceTag = AtProtobuf.builder();
    sourceTag.tag(3);
    sourceDescriptor =
        FieldDescriptor.builder("source").withProperty(sourceTag.build()).build();
    AtProtobuf uriTag = AtProtobuf.builder();
    uriTag.tag(4);
    uriDescriptor =
        FieldDescriptor.builder("uri").withProperty(uriTag.build()).build();
    AtProtobuf hashTag = AtProtobuf.builder();
    hashTag.tag(5);
    hashDescriptor =
        FieldDescriptor.builder("hash").withProperty(hashTag.build()).build();
    AtProtobuf modelTypeTag = AtProtobuf.builder();
    modelTypeTag.tag(6);
    modelTypeDescriptor =
        FieldDescriptor.builder("modelType").withProperty(modelTypeTag.build()).build();
    AtProtobuf sizeTag = AtProtobuf.builder();
    sizeTag.tag(7);
    // Tag 7 belongs to size. Protobuf readers decode by this number, so swapping tags between two
    // fields would silently mix up their values.
    sizeDescriptor =
        FieldDescriptor.builder("size").withProperty(sizeTag.build()).build();
    AtProtobuf hasLabelMapTag = AtProtobuf.builder();
    hasLabelMapTag.tag(8);
    hasLabelMapDescriptor =
        FieldDescriptor.builder("hasLabelMap").withProperty(hasLabelMapTag.build()).build();
    AtProtobuf isManifestModelTag = AtProtobuf.builder();
    isManifestModelTag.tag(9);
    isManifestModelDescriptor =
        FieldDescriptor.builder("isManifestModel")
            .withProperty(isManifestModelTag.build())
            .build();
  }

  private ModelInfoEncoder() {}

  @Override
  public final void encode(Object value, Object context) {
    android.support.v4.media.UncreatedTypeCast.check(value);
    ObjectEncoderContext ctx = (ObjectEncoderContext) context;
    throw null;
  }
}
