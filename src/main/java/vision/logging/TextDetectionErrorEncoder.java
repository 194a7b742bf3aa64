/*
 * Gives one shared ObjectEncoder that declares "errorCode" at protobuf tag 1 and
 * "textDetectionOptions" at tag 2. Its encode method receives the value and casts the context
 * argument.
 */
package vision.logging;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class TextDetectionErrorEncoder implements ObjectEncoder {

  static final TextDetectionErrorEncoder INSTANCE = new TextDetectionErrorEncoder() ;

  /**
   * "errorCode" is tag 1 here but tag 2 in LanguageErrorEncoder and OptionsErrorEncoder2, because
   * each encoder numbers its own message.
   */
  private static final FieldDescriptor errorCodeDescriptor = FieldDescriptor.builder("errorCode").withProperty(AtProtobuf.builder().tag(1).build()).build();

  private static final FieldDescriptor textDetectionOptionsDescriptor = FieldDescriptor.builder("textDetectionOptions").withProperty(AtProtobuf.builder().tag(2).build()).build();

  private TextDetectionErrorEncoder() {
  }

  @Override
  public final void encode(Object obj, Object obj2)  {
    android.support.v4.media.UncreatedTypeCast.check(obj);
    // The raw interface delivers the context as Object. Any other type fails at this cast with
    // ClassCastException.
    ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
    throw null;
  }

}
