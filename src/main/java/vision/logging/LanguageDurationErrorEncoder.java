package vision.logging;

import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

/**
 * Encoder for a language, a duration in milliseconds and an error code.
 */
final class LanguageDurationErrorEncoder implements ObjectEncoder {

  static final LanguageDurationErrorEncoder INSTANCE = new LanguageDurationErrorEncoder() ;

  private static final FieldDescriptor languageDescriptor = FieldDescriptor.builder("language").withProperty(new FieldTagBuilder().tag(1).build()).build();

  /**
   * durationMs sits between language and errorCode, at tag 2. errorCode therefore moves to tag 3
   * here, unlike in LanguageErrorEncoder.
   */
  private static final FieldDescriptor durationMsDescriptor = FieldDescriptor.builder("durationMs").withProperty(new FieldTagBuilder().tag(2).build()).build();

  private static final FieldDescriptor errorCodeDescriptor = FieldDescriptor.builder("errorCode").withProperty(new FieldTagBuilder().tag(3).build()).build();

  private LanguageDurationErrorEncoder() {
  }

  @Override
  public final void encode(Object obj, Object obj2)  {
    android.support.v4.media.OooO00o_2.OooO00o(obj);
    ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
    throw null;
  }

}
