/*
 * Gives one shared ObjectEncoder with three protobuf fields, "language", "durationMs" and
 * "errorCode", at tags 1 to 3. Its encode method casts the second argument to
 * ObjectEncoderContext.
 */
package vision.logging;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class LanguageDurationErrorEncoder implements ObjectEncoder {

  static final LanguageDurationErrorEncoder INSTANCE = new LanguageDurationErrorEncoder() ;

  /**
   * Other encoders give tag 1 to a different field name. Protobuf tags only need to be unique
   * within one message.
   */
  private static final FieldDescriptor languageDescriptor = FieldDescriptor.builder("language").withProperty(AtProtobuf.builder().tag(1).build()).build();

  private static final FieldDescriptor durationMsDescriptor = FieldDescriptor.builder("durationMs").withProperty(AtProtobuf.builder().tag(2).build()).build();

  private static final FieldDescriptor errorCodeDescriptor = FieldDescriptor.builder("errorCode").withProperty(AtProtobuf.builder().tag(3).build()).build();

  private LanguageDurationErrorEncoder() {
  }

  @Override
  public final void encode(Object obj, Object obj2)  {
    android.support.v4.media.UncreatedTypeCast.check(obj);
    // A context of the wrong type fails at this cast with ClassCastException.
    ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
    throw null;
  }

}
