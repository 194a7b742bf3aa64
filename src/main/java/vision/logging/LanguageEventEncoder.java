/*
 * Offers one shared ObjectEncoder for two protobuf fields, "language" at tag 1 and
 * "inferenceCommonLogEvent" at tag 2. Its encode method casts the context argument.
 */
package vision.logging;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class LanguageEventEncoder implements ObjectEncoder {

  /**
   * Created once at class load. The private constructor keeps it the only instance.
   */
  static final LanguageEventEncoder INSTANCE = new LanguageEventEncoder() ;

  private static final FieldDescriptor languageDescriptor = FieldDescriptor.builder("language").withProperty(AtProtobuf.builder().tag(1).build()).build();

  /**
   * Here "inferenceCommonLogEvent" is tag 2, whereas ImageRecognitionEventEncoder and
   * TranslateEventEncoder put it at tag 1.
   */
  private static final FieldDescriptor inferenceCommonLogEventDescriptor = FieldDescriptor.builder("inferenceCommonLogEvent").withProperty(AtProtobuf.builder().tag(2).build()).build();

  private LanguageEventEncoder() {
  }

  @Override
  public final void encode(Object obj, Object obj2)  {
    android.support.v4.media.UncreatedTypeCast.check(obj);
    ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
    throw null;
  }

}
