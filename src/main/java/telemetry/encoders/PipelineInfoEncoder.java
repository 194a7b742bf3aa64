package telemetry.encoders;

/**
 * Singleton encoder declaring seven pipeline fields, tags 1 to 7.
 */
final class PipelineInfoEncoder implements EncoderCore.ObjectEncoder {
  static final PipelineInfoEncoder INSTANCE = new PipelineInfoEncoder();

  /**
   * The min and max client library version fields take tags 5 and 6, next to the current version
   * at tag 4; keep these tags stable, since readers map values by number, not by name.
   */
  private static final EncoderCore.FieldDescriptor pipelineNamespaceField;
  private static final EncoderCore.FieldDescriptor nameField;
  private static final EncoderCore.FieldDescriptor clientLibraryNameField;
  private static final EncoderCore.FieldDescriptor clientLibraryVersionField;
  private static final EncoderCore.FieldDescriptor minClientLibraryVersionField;
  private static final EncoderCore.FieldDescriptor maxClientLibraryVersionField;
  private static final EncoderCore.FieldDescriptor sourceProductField;

  static {
    // Descriptors are built once in static init; a failure here would make the class unusable for
    // the whole process.
    EncoderCore.FieldDescriptor.FieldDescriptorBuilder pipelineNamespaceBuilder = EncoderCore.FieldDescriptor.builder("pipelineNamespace");
    FieldTagBuilder pipelineNamespaceTagBuilder = new FieldTagBuilder();
    pipelineNamespaceTagBuilder.tag(1);
    pipelineNamespaceField = pipelineNamespaceBuilder.withProperty(pipelineNamespaceTagBuilder.build()).build();
    EncoderCore.FieldDescriptor.FieldDescriptorBuilder nameBuilder = EncoderCore.FieldDescriptor.builder("name");
    FieldTagBuilder nameTagBuilder = new FieldTagBuilder();
    nameTagBuilder.tag(2);
    nameField = nameBuilder.withProperty(nameTagBuilder.build()).build();
    EncoderCore.FieldDescriptor.FieldDescriptorBuilder clientLibraryNameBuilder = EncoderCore.FieldDescriptor.builder("clientLibraryName");
    FieldTagBuilder clientLibraryNameTagBuilder = new FieldTagBuilder();
    clientLibraryNameTagBuilder.tag(3);
    clientLibraryNameField = clientLibraryNameBuilder.withProperty(clientLibraryNameTagBuilder.build()).build();
    EncoderCore.FieldDescriptor.FieldDescriptorBuilder clientLibraryVersionBuilder = EncoderCore.FieldDescriptor.builder("clientLibraryVersion");
    FieldTagBuilder clientLibraryVersionTagBuilder = new FieldTagBuilder();
    clientLibraryVersionTagBuilder.tag(4);
    clientLibraryVersionField = clientLibraryVersionBuilder.withProperty(clientLibraryVersionTagBuilder.build()).build();
    EncoderCore.FieldDescriptor.FieldDescriptorBuilder minClientLibraryVersionBuilder = EncoderCore.FieldDescriptor.builder("minClientLibraryVersion");
    FieldTagBuilder minClientLibraryVersionTagBuilder = new FieldTagBuilder();
    minClientLibraryVersionTagBuilder.tag(5);
    minClientLibraryVersionField = minClientLibraryVersionBuilder.withProperty(minClientLibraryVersionTagBuilder.build()).build();
    EncoderCore.FieldDescriptor.FieldDescriptorBuilder maxClientLibraryVersionBuilder = EncoderCore.FieldDescriptor.builder("maxClientLibraryVersion");
    FieldTagBuilder maxClientLibraryVersionTagBuilder = new FieldTagBuilder();
    maxClientLibraryVersionTagBuilder.tag(6);
    maxClientLibraryVersionField = maxClientLibraryVersionBuilder.withProperty(maxClientLibraryVersionTagBuilder.build()).build();
    EncoderCore.FieldDescriptor.FieldDescriptorBuilder sourceProductBuilder = EncoderCore.FieldDescriptor.builder("sourceProduct");
    FieldTagBuilder sourceProductTagBuilder = new FieldTagBuilder();
    sourceProductTagBuilder.tag(7);
    sourceProductField = sourceProductBuilder.withProperty(sourceProductTagBuilder.build()).build();
  }

  private PipelineInfoEncoder() {
  }

  @Override
  public final void encode(Object obj, Object obj2) {
    // Encode writes none of the seven fields and always throws after the context cast.
    android.support.v4.media.OooO00o_2.OooO00o(obj);
    EncoderCore.ObjectEncoderContext objectEncoderContext = (EncoderCore.ObjectEncoderContext) obj2;
    // No fields are written; encoding always throws.
    throw null;
  }
}
