package vision.logging;

import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

/**
 * Encoder for a language and an error code. Language takes tag 1 and errorCode tag 2.
 */
final class LanguageErrorEncoder implements ObjectEncoder {

  static final LanguageErrorEncoder INSTANCE = new LanguageErrorEncoder() ;

  private static final FieldDescriptor languageDescriptor = FieldDescriptor.builder("language").withProperty(new FieldTagBuilder().tag(1).build()).build();

  /**
   * The error code follows the language. Add any new field at tag 3 or above.
   */
  private static final FieldDescriptor errorCodeDescriptor = FieldDescriptor.builder("errorCode").withProperty(new FieldTagBuilder().tag(2).build()).build();

  private LanguageErrorEncoder() {
  }

  @Override
  public final void encode(Object obj, Object obj2)  {
    android.support.v4.media.OooO00o_2.OooO00o(obj);
    ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
    throw null;
  }

}
