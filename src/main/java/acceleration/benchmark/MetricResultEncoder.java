/*
 * Declares a protobuf message with a metric at tag 1 and its result at tag 2. A single encoder
 * instance, on encode, checks the value with UncreatedTypeCast.check and casts the context.
 */
package acceleration.benchmark;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class MetricResultEncoder implements ObjectEncoder {

  /**
   * The private constructor makes this the one instance.
   */
  static final MetricResultEncoder INSTANCE = new MetricResultEncoder();

  private static final FieldDescriptor metricDescriptor = FieldDescriptor.builder("metric")
      .withProperty(AtProtobuf.builder().tag(1).build()).build();

  /**
   * Protobuf readers match fields by tag, so the pairing of metric with 1 and result with 2 must
   * not change.
   */
  private static final FieldDescriptor resultDescriptor = FieldDescriptor.builder("result")
      .withProperty(AtProtobuf.builder().tag(2).build()).build();

  private MetricResultEncoder() {
  }

  @Override
  public final void encode(Object obj, Object obj2) {
    android.support.v4.media.UncreatedTypeCast.check(obj);
    ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
    // This encoder writes no fields; it always throws.
    throw null;
  }
}
