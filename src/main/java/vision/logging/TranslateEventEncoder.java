/*
 * Provides a singleton ObjectEncoder for a translation event with eight protobuf fields, from
 * "inferenceCommonLogEvent" to "downloadHttpResponseCode", tagged 1 to 8 in declaration order. The
 * descriptors are created once at class load and shared. Its encode method takes the value and an
 * untyped context, and casts the context to ObjectEncoderContext.
 */
package vision.logging;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class TranslateEventEncoder implements ObjectEncoder {

  /**
   * The only instance, since the private constructor stops any others from being made.
   */
  static final TranslateEventEncoder INSTANCE = new TranslateEventEncoder() ;

  private static final FieldDescriptor inferenceCommonLogEventDescriptor = FieldDescriptor.builder("inferenceCommonLogEvent").withProperty(AtProtobuf.builder().tag(1).build()).build();

  private static final FieldDescriptor optionsDescriptor = FieldDescriptor.builder("options").withProperty(AtProtobuf.builder().tag(2).build()).build();

  /**
   * "inputLength" at tag 3 and "outputLength" at tag 4 are separate fields. Swapping their tags
   * would swap their meaning in encoded data.
   */
  private static final FieldDescriptor inputLengthDescriptor = FieldDescriptor.builder("inputLength").withProperty(AtProtobuf.builder().tag(3).build()).build();

  private static final FieldDescriptor outputLengthDescriptor = FieldDescriptor.builder("outputLength").withProperty(AtProtobuf.builder().tag(4).build()).build();

  private static final FieldDescriptor loadDictionaryErrorCodeDescriptor = FieldDescriptor.builder("loadDictionaryErrorCode").withProperty(AtProtobuf.builder().tag(5).build()).build();

  private static final FieldDescriptor translateResultStatusCodeDescriptor = FieldDescriptor.builder("translateResultStatusCode").withProperty(AtProtobuf.builder().tag(6).build()).build();

  /**
   * Tags 5 to 8 follow on without gaps, so the next free number is 9.
   */
  private static final FieldDescriptor statusDescriptor = FieldDescriptor.builder("status").withProperty(AtProtobuf.builder().tag(7).build()).build();

  private static final FieldDescriptor downloadHttpResponseCodeDescriptor = FieldDescriptor.builder("downloadHttpResponseCode").withProperty(AtProtobuf.builder().tag(8).build()).build();

  private TranslateEventEncoder() {
  }

  @Override
  public final void encode(Object obj, Object obj2)  {
    android.support.v4.media.UncreatedTypeCast.check(obj);
    // A second argument of any other type throws ClassCastException here.
    ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
    throw null;
  }

}
