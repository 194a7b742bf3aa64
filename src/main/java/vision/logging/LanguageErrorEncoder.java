/*
 * Holds a singleton ObjectEncoder that declares two protobuf fields, "language" at tag 1 and
 * "errorCode" at tag 2. Its encode method receives the value and an untyped context.
 */
package vision.logging;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class LanguageErrorEncoder implements ObjectEncoder {

  static final LanguageErrorEncoder INSTANCE = new LanguageErrorEncoder() ;

  private static final FieldDescriptor languageDescriptor = FieldDescriptor.builder("language").withProperty(AtProtobuf.builder().tag(1).build()).build();

  /**
   * LanguageDurationErrorEncoder puts "errorCode" at tag 3, so the same name does not mean the
   * same field number across encoders.
   */
  private static final FieldDescriptor errorCodeDescriptor = FieldDescriptor.builder("errorCode").withProperty(AtProtobuf.builder().tag(2).build()).build();

  private LanguageErrorEncoder() {
  }

  @Override
  public final void encode(Object obj, Object obj2)  {
    android.support.v4.media.UncreatedTypeCast.check(obj);
    ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
    throw null;
  }

}
