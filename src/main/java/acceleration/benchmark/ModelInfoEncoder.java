package acceleration.benchmark;

/**
 * Encoder for a model info record with nine fields, each bound to a fixed tag from 1 to 9. The
 * tags identify fields in the encoded output, so renumbering or reusing one changes what earlier
 * encoded data means.
 */
final class ModelInfoEncoder implements EncoderCore.ObjectEncoder {
  /**
   * Single shared instance. The constructor is private, so callers must use this instance.
   */
  static final ModelInfoEncoder INSTANCE = new ModelInfoEncoder();
  private static final EncoderCore.FieldDescriptor nameDescriptor;
  private static final EncoderCore.FieldDescriptor versionDescriptor;
  private static final EncoderCore.FieldDescriptor sourceDescriptor;
  private static final EncoderCore.FieldDescriptor uriDescriptor;
  private static final EncoderCore.FieldDescriptor hashDescriptor;
  private static final EncoderCore.FieldDescriptor modelTypeDescriptor;
  private static final EncoderCore.FieldDescriptor sizeDescriptor;
  private static final EncoderCore.FieldDescriptor hasLabelMapDescriptor;
  private static final EncoderCore.FieldDescriptor isManifestModelDescriptor;

  static {
    // Each descriptor pairs a field name with its tag number. Tags here run in declaration order,
    // so a new field should take tag 10, not fill a gap.
    ProtoTagBuilder nameTag = new ProtoTagBuilder();
    nameTag.setTag(1);
    nameDescriptor =
        EncoderCore.FieldDescriptor.builder("name").withTag(nameTag.build()).build();
    ProtoTagBuilder versionTag = new ProtoTagBuilder();
    versionTag.setTag(2);
    versionDescriptor =
        EncoderCore.FieldDescriptor.builder("version").withTag(versionTag.build()).build();
    ProtoTagBuilder sourceTag = new ProtoTagBuilder();
    sourceTag.setTag(3);
    sourceDescriptor =
        EncoderCore.FieldDescriptor.builder("source").withTag(sourceTag.build()).build();
    ProtoTagBuilder uriTag = new ProtoTagBuilder();
    uriTag.setTag(4);
    uriDescriptor =
        EncoderCore.FieldDescriptor.builder("uri").withTag(uriTag.build()).build();
    ProtoTagBuilder hashTag = new ProtoTagBuilder();
    hashTag.setTag(5);
    hashDescriptor =
        EncoderCore.FieldDescriptor.builder("hash").withTag(hashTag.build()).build();
    ProtoTagBuilder modelTypeTag = new ProtoTagBuilder();
    modelTypeTag.setTag(6);
    modelTypeDescriptor =
        EncoderCore.FieldDescriptor.builder("modelType").withTag(modelTypeTag.build()).build();
    ProtoTagBuilder sizeTag = new ProtoTagBuilder();
    sizeTag.setTag(7);
    sizeDescriptor =
        EncoderCore.FieldDescriptor.builder("size").withTag(sizeTag.build()).build();
    ProtoTagBuilder hasLabelMapTag = new ProtoTagBuilder();
    hasLabelMapTag.setTag(8);
    hasLabelMapDescriptor =
        EncoderCore.FieldDescriptor.builder("hasLabelMap").withTag(hasLabelMapTag.build()).build();
    // The last field takes tag 9. Keep tags unique within this encoder, because two descriptors
    // with the same tag would be indistinguishable in the output.
    ProtoTagBuilder isManifestModelTag = new ProtoTagBuilder();
    isManifestModelTag.setTag(9);
    isManifestModelDescriptor =
        EncoderCore.FieldDescriptor.builder("isManifestModel")
            .withTag(isManifestModelTag.build())
            .build();
  }

  private ModelInfoEncoder() {}

  @Override
  public final void encode(Object value, Object context) {
    android.support.v4.media.OooO00o_2.OooO00o(value);
    // The context must be an ObjectEncoderContext. Any other type throws ClassCastException here.
    EncoderCore.ObjectEncoderContext ctx = (EncoderCore.ObjectEncoderContext) context;
    throw null;
  }
}
