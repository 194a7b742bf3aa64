/*
 * Supplies one shared ObjectEncoder that describes five protobuf fields, "durationMs" through
 * "httpResponseCode", numbered 1 to 5 in declaration order. Its encode method gets the value and
 * an untyped context, and casts the context.
 */
package vision.logging;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class ErrorStatsEncoder implements ObjectEncoder {

  static final ErrorStatsEncoder INSTANCE = new ErrorStatsEncoder() ;

  /**
   * Each descriptor pairs a field name with its AtProtobuf tag. The tags here run from 1 to 5 with
   * no gaps, and they must stay distinct within the message.
   */
  private static final FieldDescriptor durationMsDescriptor = FieldDescriptor.builder("durationMs").withProperty(AtProtobuf.builder().tag(1).build()).build();

  private static final FieldDescriptor handledErrorsDescriptor = FieldDescriptor.builder("handledErrors").withProperty(AtProtobuf.builder().tag(2).build()).build();

  private static final FieldDescriptor partiallyHandledErrorsDescriptor = FieldDescriptor.builder("partiallyHandledErrors").withProperty(AtProtobuf.builder().tag(3).build()).build();

  private static final FieldDescriptor unhandledErrorsDescriptor = FieldDescriptor.builder("unhandledErrors").withProperty(AtProtobuf.builder().tag(4).build()).build();

  /**
   * Tag 5 is the highest this encoder uses, so a new field would need a tag that is not already
   * taken.
   */
  private static final FieldDescriptor httpResponseCodeDescriptor = FieldDescriptor.builder("httpResponseCode").withProperty(AtProtobuf.builder().tag(5).build()).build();

  private ErrorStatsEncoder() {
  }

  @Override
  public final void encode(Object obj, Object obj2)  {
    android.support.v4.media.UncreatedTypeCast.check(obj);
    // The cast turns the raw second argument into the context API. Any other type throws
    // ClassCastException.
    ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
    throw null;
  }

}
