/*
 * Declares a singleton ObjectEncoder for an event with three protobuf fields,
 * "inferenceCommonLogEvent", "imageInfo" and "recognizerOptions", tagged 1, 2 and 3. Its encode
 * method takes the value and the context as Object arguments.
 */
package vision.logging;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class ImageRecognitionEventEncoder implements ObjectEncoder {

  static final ImageRecognitionEventEncoder INSTANCE = new ImageRecognitionEventEncoder() ;

  /**
   * Tag 1 is the protobuf field number for this field. TranslateEventEncoder also puts this name
   * at tag 1.
   */
  private static final FieldDescriptor inferenceCommonLogEventDescriptor = FieldDescriptor.builder("inferenceCommonLogEvent").withProperty(AtProtobuf.builder().tag(1).build()).build();

  private static final FieldDescriptor imageInfoDescriptor = FieldDescriptor.builder("imageInfo").withProperty(AtProtobuf.builder().tag(2).build()).build();

  private static final FieldDescriptor recognizerOptionsDescriptor = FieldDescriptor.builder("recognizerOptions").withProperty(AtProtobuf.builder().tag(3).build()).build();

  private ImageRecognitionEventEncoder() {
  }

  /**
   * Overrides the raw ObjectEncoder method, so the compiler type-checks neither argument. The
   * first argument is the value and the second is the context.
   */
  @Override
  public final void encode(Object obj, Object obj2)  {
    android.support.v4.media.UncreatedTypeCast.check(obj);
    ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
    throw null;
  }

}
