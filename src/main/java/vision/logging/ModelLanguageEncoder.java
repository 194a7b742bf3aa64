/*
 * Defines a singleton ObjectEncoder with one protobuf field, "modelLanguage" at tag 1. Its encode
 * method takes the value and casts the second argument to the encoder context.
 */
package vision.logging;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class ModelLanguageEncoder implements ObjectEncoder {

  static final ModelLanguageEncoder INSTANCE = new ModelLanguageEncoder() ;

  /**
   * The AtProtobuf tag fixes the field number used for this field in the encoded message.
   */
  private static final FieldDescriptor modelLanguageDescriptor = FieldDescriptor.builder("modelLanguage").withProperty(AtProtobuf.builder().tag(1).build()).build();

  private ModelLanguageEncoder() {
  }

  @Override
  public final void encode(Object obj, Object obj2)  {
    android.support.v4.media.UncreatedTypeCast.check(obj);
    ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
    throw null;
  }

}
