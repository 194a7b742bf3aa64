package telemetry.encoders;

/**
 * Singleton encoder for translator options whose tags start at 3, not 1.
 */
final class TranslatorOptionsEncoder implements EncoderCore.ObjectEncoder {
  static final TranslatorOptionsEncoder INSTANCE = new TranslatorOptionsEncoder();

  /**
   * Tags 1 and 2 are not used by this class; reusing them would clash with how readers already
   * interpret this message.
   */
  private static final EncoderCore.FieldDescriptor languageOptionField;
  private static final EncoderCore.FieldDescriptor isUsingLegacyApiField;
  private static final EncoderCore.FieldDescriptor sdkVersionField;

  static {
    EncoderCore.FieldDescriptor.FieldDescriptorBuilder languageOptionBuilder = EncoderCore.FieldDescriptor.builder("languageOption");
    FieldTagBuilder languageOptionTagBuilder = new FieldTagBuilder();
    languageOptionTagBuilder.tag(3);
    languageOptionField = languageOptionBuilder.withProperty(languageOptionTagBuilder.build()).build();
    EncoderCore.FieldDescriptor.FieldDescriptorBuilder isUsingLegacyApiBuilder = EncoderCore.FieldDescriptor.builder("isUsingLegacyApi");
    FieldTagBuilder isUsingLegacyApiTagBuilder = new FieldTagBuilder();
    isUsingLegacyApiTagBuilder.tag(4);
    isUsingLegacyApiField = isUsingLegacyApiBuilder.withProperty(isUsingLegacyApiTagBuilder.build()).build();
    EncoderCore.FieldDescriptor.FieldDescriptorBuilder sdkVersionBuilder = EncoderCore.FieldDescriptor.builder("sdkVersion");
    FieldTagBuilder sdkVersionTagBuilder = new FieldTagBuilder();
    sdkVersionTagBuilder.tag(5);
    sdkVersionField = sdkVersionBuilder.withProperty(sdkVersionTagBuilder.build()).build();
  }

  private TranslatorOptionsEncoder() {
  }

  @Override
  public final void encode(Object obj, Object obj2) {
    // Encode writes nothing and always throws, after casting the context.
    android.support.v4.media.OooO00o_2.OooO00o(obj);
    EncoderCore.ObjectEncoderContext objectEncoderContext = (EncoderCore.ObjectEncoderContext) obj2;
    // No fields are written; encoding always throws.
    throw null;
  }
}
