package telemetry.encoders;

/**
 * Singleton encoder that declares three tagged fields but never writes them.
 */
final class RecognizerEventEncoder implements EncoderCore.ObjectEncoder {
  static final RecognizerEventEncoder INSTANCE = new RecognizerEventEncoder();

  /**
   * Tags 1 to 3 are reserved here even though encode adds none of them.
   */
  private static final EncoderCore.FieldDescriptor inferenceCommonLogEventField;
  private static final EncoderCore.FieldDescriptor imageInfoField;
  private static final EncoderCore.FieldDescriptor recognizerOptionsField;

  static {
    EncoderCore.FieldDescriptor.FieldDescriptorBuilder inferenceCommonLogEventBuilder = EncoderCore.FieldDescriptor.builder("inferenceCommonLogEvent");
    FieldTagBuilder inferenceCommonLogEventTagBuilder = new FieldTagBuilder();
    inferenceCommonLogEventTagBuilder.tag(1);
    inferenceCommonLogEventField = inferenceCommonLogEventBuilder.withProperty(inferenceCommonLogEventTagBuilder.build()).build();
    EncoderCore.FieldDescriptor.FieldDescriptorBuilder imageInfoBuilder = EncoderCore.FieldDescriptor.builder("imageInfo");
    FieldTagBuilder imageInfoTagBuilder = new FieldTagBuilder();
    imageInfoTagBuilder.tag(2);
    imageInfoField = imageInfoBuilder.withProperty(imageInfoTagBuilder.build()).build();
    EncoderCore.FieldDescriptor.FieldDescriptorBuilder recognizerOptionsBuilder = EncoderCore.FieldDescriptor.builder("recognizerOptions");
    FieldTagBuilder recognizerOptionsTagBuilder = new FieldTagBuilder();
    recognizerOptionsTagBuilder.tag(3);
    recognizerOptionsField = recognizerOptionsBuilder.withProperty(recognizerOptionsTagBuilder.build()).build();
  }

  private RecognizerEventEncoder() {
  }

  @Override
  public final void encode(Object obj, Object obj2) {
    // The argument is passed on before the cast below; the encode body then ends by throwing.
    android.support.v4.media.OooO00o_2.OooO00o(obj);
    // The cast still fails fast with ClassCastException for a wrong context type before the throw.
    EncoderCore.ObjectEncoderContext objectEncoderContext = (EncoderCore.ObjectEncoderContext) obj2;
    // No fields are written; encoding always throws.
    throw null;
  }
}
