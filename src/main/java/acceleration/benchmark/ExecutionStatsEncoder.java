/*
 * Defines the protobuf layout of an execution-statistics message: a duration, three error counters
 * and an HTTP response code, tagged 1 to 5. The layout sits behind a single encoder whose encode
 * passes the value to UncreatedTypeCast.check and casts the context.
 */
package acceleration.benchmark;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class ExecutionStatsEncoder implements ObjectEncoder {

  /**
   * This is the sole instance, since the constructor is private.
   */
  static final ExecutionStatsEncoder INSTANCE = new ExecutionStatsEncoder();

  /**
   * Each tag is the protobuf field number that readers use to match fields, so the numbers 1 to 5
   * must not be reordered or reused.
   */
  private static final FieldDescriptor durationMsDescriptor = FieldDescriptor.builder("durationMs")
      .withProperty(AtProtobuf.builder().tag(1).build()).build();

  private static final FieldDescriptor handledErrorsDescriptor =
      FieldDescriptor.builder("handledErrors")
          .withProperty(AtProtobuf.builder().tag(2).build()).build();

  private static final FieldDescriptor partiallyHandledErrorsDescriptor =
      FieldDescriptor.builder("partiallyHandledErrors")
          .withProperty(AtProtobuf.builder().tag(3).build()).build();

  private static final FieldDescriptor unhandledErrorsDescriptor =
      FieldDescriptor.builder("unhandledErrors")
          .withProperty(AtProtobuf.builder().tag(4).build()).build();

  private static final FieldDescriptor httpResponseCodeDescriptor =
      FieldDescriptor.builder("httpResponseCode")
          .withProperty(AtProtobuf.builder().tag(5).build()).build();

  private ExecutionStatsEncoder() {
  }

  @Override
  public final void encode(Object obj, Object obj2) {
    android.support.v4.media.UncreatedTypeCast.check(obj);
    // The context cast is unchecked and raises ClassCastException for any other type.
    ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
    // This encoder writes no fields; it always throws.
    throw null;
  }
}
