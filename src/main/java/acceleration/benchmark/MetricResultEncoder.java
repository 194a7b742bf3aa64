package acceleration.benchmark;

import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

/**
 * Singleton encoder with metric at tag 1 and result at tag 2.
 */
final class MetricResultEncoder implements ObjectEncoder {

  static final MetricResultEncoder INSTANCE = new MetricResultEncoder();

  private static final FieldDescriptor metricDescriptor = FieldDescriptor.builder("metric")
      .withProperty(new ProtoTagBuilder().setTag(1).build()).build();

  private static final FieldDescriptor resultDescriptor = FieldDescriptor.builder("result")
      .withProperty(new ProtoTagBuilder().setTag(2).build()).build();

  private MetricResultEncoder() {
  }

  @Override
  public final void encode(Object obj, Object obj2) {
    // The call on the argument comes first, and encode then throws without writing either field.
    android.support.v4.media.OooO00o_2.OooO00o(obj);
    ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
    // This encoder writes no fields; it always throws.
    throw null;
  }
}
