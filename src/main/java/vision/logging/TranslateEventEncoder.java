package vision.logging;

import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

/**
 * Encoder for a translation event, with eight tagged fields. It is a singleton because it holds no
 * per-call state.
 */
final class TranslateEventEncoder implements ObjectEncoder {

  static final TranslateEventEncoder INSTANCE = new TranslateEventEncoder() ;

  /**
   * The shared inference event takes tag 1 here, as it does in ImageRecognitionEventEncoder.
   */
  private static final FieldDescriptor inferenceCommonLogEventDescriptor = FieldDescriptor.builder("inferenceCommonLogEvent").withProperty(new FieldTagBuilder().tag(1).build()).build();

  private static final FieldDescriptor optionsDescriptor = FieldDescriptor.builder("options").withProperty(new FieldTagBuilder().tag(2).build()).build();

  private static final FieldDescriptor inputLengthDescriptor = FieldDescriptor.builder("inputLength").withProperty(new FieldTagBuilder().tag(3).build()).build();

  private static final FieldDescriptor outputLengthDescriptor = FieldDescriptor.builder("outputLength").withProperty(new FieldTagBuilder().tag(4).build()).build();

  /**
   * Tags 5 to 8 each carry a separate code or status, so each must keep its own number. Two fields
   * on one tag could not be told apart.
   */
  private static final FieldDescriptor loadDictionaryErrorCodeDescriptor = FieldDescriptor.builder("loadDictionaryErrorCode").withProperty(new FieldTagBuilder().tag(5).build()).build();

  private static final FieldDescriptor translateResultStatusCodeDescriptor = FieldDescriptor.builder("translateResultStatusCode").withProperty(new FieldTagBuilder().tag(6).build()).build();

  private static final FieldDescriptor statusDescriptor = FieldDescriptor.builder("status").withProperty(new FieldTagBuilder().tag(7).build()).build();

  /**
   * New fields must take a number above 8 so that existing tags keep their meaning.
   */
  private static final FieldDescriptor downloadHttpResponseCodeDescriptor = FieldDescriptor.builder("downloadHttpResponseCode").withProperty(new FieldTagBuilder().tag(8).build()).build();

  private TranslateEventEncoder() {
  }

  @Override
  public final void encode(Object obj, Object obj2)  {
    android.support.v4.media.OooO00o_2.OooO00o(obj);
    ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
    throw null;
  }

}
