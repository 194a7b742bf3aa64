package telemetry.encoders;

/**
 * Singleton encoder that declares eight tagged fields, tags 1 to 8, for a translate event.
 */
final class TranslateEventEncoder implements EncoderCore.ObjectEncoder {
  static final TranslateEventEncoder INSTANCE = new TranslateEventEncoder();

  /**
   * The numbering is contiguous from 1 to 8; a new field should take tag 9 so existing tags keep
   * their meaning.
   */
  private static final EncoderCore.FieldDescriptor inferenceCommonLogEventField;
  private static final EncoderCore.FieldDescriptor optionsField;
  private static final EncoderCore.FieldDescriptor inputLengthField;
  private static final EncoderCore.FieldDescriptor outputLengthField;
  private static final EncoderCore.FieldDescriptor loadDictionaryErrorCodeField;
  private static final EncoderCore.FieldDescriptor translateResultStatusCodeField;
  private static final EncoderCore.FieldDescriptor statusField;
  private static final EncoderCore.FieldDescriptor downloadHttpResponseCodeField;

  static {
    // The builder steps repeat per field: name, then tag, then build; a tag set after build would
    // not reach the descriptor.
    EncoderCore.FieldDescriptor.FieldDescriptorBuilder inferenceCommonLogEventBuilder = EncoderCore.FieldDescriptor.builder("inferenceCommonLogEvent");
    FieldTagBuilder inferenceCommonLogEventTagBuilder = new FieldTagBuilder();
    inferenceCommonLogEventTagBuilder.tag(1);
    inferenceCommonLogEventField = inferenceCommonLogEventBuilder.withProperty(inferenceCommonLogEventTagBuilder.build()).build();
    EncoderCore.FieldDescriptor.FieldDescriptorBuilder optionsBuilder = EncoderCore.FieldDescriptor.builder("options");
    FieldTagBuilder optionsTagBuilder = new FieldTagBuilder();
    optionsTagBuilder.tag(2);
    optionsField = optionsBuilder.withProperty(optionsTagBuilder.build()).build();
    EncoderCore.FieldDescriptor.FieldDescriptorBuilder inputLengthBuilder = EncoderCore.FieldDescriptor.builder("inputLength");
    FieldTagBuilder inputLengthTagBuilder = new FieldTagBuilder();
    inputLengthTagBuilder.tag(3);
    inputLengthField = inputLengthBuilder.withProperty(inputLengthTagBuilder.build()).build();
    EncoderCore.FieldDescriptor.FieldDescriptorBuilder outputLengthBuilder = EncoderCore.FieldDescriptor.builder("outputLength");
    FieldTagBuilder outputLengthTagBuilder = new FieldTagBuilder();
    outputLengthTagBuilder.tag(4);
    outputLengthField = outputLengthBuilder.withProperty(outputLengthTagBuilder.build()).build();
    EncoderCore.FieldDescriptor.FieldDescriptorBuilder loadDictionaryErrorCodeBuilder = EncoderCore.FieldDescriptor.builder("loadDictionaryErrorCode");
    FieldTagBuilder loadDictionaryErrorCodeTagBuilder = new FieldTagBuilder();
    loadDictionaryErrorCodeTagBuilder.tag(5);
    loadDictionaryErrorCodeField = loadDictionaryErrorCodeBuilder.withProperty(loadDictionaryErrorCodeTagBuilder.build()).build();
    EncoderCore.FieldDescriptor.FieldDescriptorBuilder translateResultStatusCodeBuilder = EncoderCore.FieldDescriptor.builder("translateResultStatusCode");
    FieldTagBuilder translateResultStatusCodeTagBuilder = new FieldTagBuilder();
    translateResultStatusCodeTagBuilder.tag(6);
    translateResultStatusCodeField = translateResultStatusCodeBuilder.withProperty(translateResultStatusCodeTagBuilder.build()).build();
    EncoderCore.FieldDescriptor.FieldDescriptorBuilder statusBuilder = EncoderCore.FieldDescriptor.builder("status");
    FieldTagBuilder statusTagBuilder = new FieldTagBuilder();
    statusTagBuilder.tag(7);
    statusField = statusBuilder.withProperty(statusTagBuilder.build()).build();
    EncoderCore.FieldDescriptor.FieldDescriptorBuilder downloadHttpResponseCodeBuilder = EncoderCore.FieldDescriptor.builder("downloadHttpResponseCode");
    FieldTagBuilder downloadHttpResponseCodeTagBuilder = new FieldTagBuilder();
    downloadHttpResponseCodeTagBuilder.tag(8);
    downloadHttpResponseCodeField = downloadHttpResponseCodeBuilder.withProperty(downloadHttpResponseCodeTagBuilder.build()).build();
  }

  private TranslateEventEncoder() {
  }

  @Override
  public final void encode(Object obj, Object obj2) {
    // The argument is passed on first; encode writes no fields and always ends by throwing, so
    // callers must expect a failure.
    android.support.v4.media.OooO00o_2.OooO00o(obj);
    EncoderCore.ObjectEncoderContext objectEncoderContext = (EncoderCore.ObjectEncoderContext) obj2;
    // No fields are written; encoding always throws.
    throw null;
  }
}
