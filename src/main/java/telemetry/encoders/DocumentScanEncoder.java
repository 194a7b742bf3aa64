package telemetry.encoders;

/**
 * Stateless encoder for one telemetry message of eight fields. Each field is identified by a name
 * and a numeric tag that are fixed once, when the class loads.
 */
final class DocumentScanEncoder implements EncoderCore.ObjectEncoder {

  /**
   * The only instance, since the constructor is private. Callers share this object, and it holds
   * no per-call state.
   */
  static final DocumentScanEncoder INSTANCE = new DocumentScanEncoder();

  private DocumentScanEncoder() {
  }

  private static final EncoderCore.FieldDescriptor errorCodeDescriptor;
  private static final EncoderCore.FieldDescriptor imageInfoDescriptor;
  private static final EncoderCore.FieldDescriptor isColdCallDescriptor;
  private static final EncoderCore.FieldDescriptor optionsDescriptor;
  private static final EncoderCore.FieldDescriptor documentPresenceConfidenceDescriptor;
  private static final EncoderCore.FieldDescriptor documentCornerConfidenceDescriptor;
  private static final EncoderCore.FieldDescriptor documentRotationSuggestionDegreesDescriptor;

  private static final EncoderCore.FieldDescriptor documentRotationSuggestionConfidenceDescriptor;

  static {
    // Tags run 1 to 8 in declaration order and must stay unique within this encoder. Changing a
    // tag changes how that field is identified in encoded output.
    EncoderCore.FieldDescriptor.FieldDescriptorBuilder builder = EncoderCore.FieldDescriptor.builder("errorCode");
    FieldTagBuilder tagBuilder = new FieldTagBuilder();
    // A fresh tag builder is made for each field, so no setting carries over from the previous
    // descriptor.
    tagBuilder.setTag(1);
    builder = builder.tag(tagBuilder.build());
    errorCodeDescriptor = builder.build();
    builder = EncoderCore.FieldDescriptor.builder("imageInfo");
    tagBuilder = new FieldTagBuilder();
    tagBuilder.setTag(2);
    builder = builder.tag(tagBuilder.build());
    imageInfoDescriptor = builder.build();
    builder = EncoderCore.FieldDescriptor.builder("isColdCall");
    tagBuilder = new FieldTagBuilder();
    tagBuilder.setTag(3);
    builder = builder.tag(tagBuilder.build());
    isColdCallDescriptor = builder.build();
    builder = EncoderCore.FieldDescriptor.builder("options");
    tagBuilder = new FieldTagBuilder();
    tagBuilder.setTag(4);
    builder = builder.tag(tagBuilder.build());
    optionsDescriptor = builder.build();
    builder = EncoderCore.FieldDescriptor.builder("documentPresenceConfidence");
    tagBuilder = new FieldTagBuilder();
    tagBuilder.setTag(5);
    builder = builder.tag(tagBuilder.build());
    documentPresenceConfidenceDescriptor = builder.build();
    builder = EncoderCore.FieldDescriptor.builder("documentCornerConfidence");
    tagBuilder = new FieldTagBuilder();
    tagBuilder.setTag(6);
    builder = builder.tag(tagBuilder.build());
    documentCornerConfidenceDescriptor = builder.build();
    builder = EncoderCore.FieldDescriptor.builder("documentRotationSuggestionDegrees");
    tagBuilder = new FieldTagBuilder();
    tagBuilder.setTag(7);
    builder = builder.tag(tagBuilder.build());
    documentRotationSuggestionDegreesDescriptor = builder.build();
    // The last field takes tag 8. A new field would need the next unused number, 9, rather than a
    // reused one.
    builder = EncoderCore.FieldDescriptor.builder("documentRotationSuggestionConfidence");
    tagBuilder = new FieldTagBuilder();
    tagBuilder.setTag(8);
    builder = builder.tag(tagBuilder.build());
    documentRotationSuggestionConfidenceDescriptor = builder.build();
  }

  @Override
  public final void encode(Object obj, Object obj2) {
    // The event argument is passed to this helper before the context cast, so it is checked first.
    android.support.v4.media.OooO00o_2.OooO00o(obj);
    // The second argument must be an ObjectEncoderContext, or this cast throws ClassCastException.
    EncoderCore.ObjectEncoderContext objectEncoderContext = (EncoderCore.ObjectEncoderContext)obj2;
    // Encoding always fails with a NullPointerException.
    throw null;
  }
}
