/*
 * Lays out a protobuf message linking a language (tag 1) to an inference log event (tag 2). One
 * shared encoder instance checks the value and casts the context when encode is called.
 */
package acceleration.benchmark;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class LanguageInferenceEncoder implements ObjectEncoder {

  /**
   * This is the single instance, since the private constructor blocks creating others.
   */
  static final LanguageInferenceEncoder INSTANCE = new LanguageInferenceEncoder();

  private static final FieldDescriptor languageDescriptor = FieldDescriptor.builder("language")
      .withProperty(AtProtobuf.builder().tag(1).build()).build();

  /**
   * The field at tag 2 is identified in binary output by its number alone, so that number must
   * stay fixed for existing readers.
   */
  private static final FieldDescriptor inferenceCommonLogEventDescriptor =
      FieldDescriptor.builder("inferenceCommonLogEvent")
          .withProperty(AtProtobuf.builder().tag(2).build()).build();

  private LanguageInferenceEncoder() {
  }

  @Override
  public final void encode(Object obj, Object obj2) {
    android.support.v4.media.UncreatedTypeCast.check(obj);
    ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
    // This encoder writes no fields; it always throws.
    throw null;
  }
}
