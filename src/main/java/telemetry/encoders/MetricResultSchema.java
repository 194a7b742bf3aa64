/*
 * Shared ObjectEncoder for a two-field record. Its static block builds the name-plus-tag
 * descriptors once at class load, and callers use INSTANCE because the constructor is private.
 */
package telemetry.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

/**
 * ObjectEncoder schema with two fields, "metric" tagged 1 and "result" tagged 2.
 */
final class MetricResultSchema implements ObjectEncoder {

  /**
   * Created before the static block runs, so the empty constructor must not touch the descriptors.
   */
  static final MetricResultSchema INSTANCE = new MetricResultSchema();
  private static final FieldDescriptor metricField;
  private static final FieldDescriptor resultField;

  static {
    // Follows the same name, AtProtobuf tag and withProperty pattern as the other schemas. Tags 1
    // and 2 must stay distinct.
    FieldDescriptor.Builder metricBuilder = FieldDescriptor.builder("metric");
    AtProtobuf metricTag = new AtProtobuf();
    metricTag.tag(1);
    metricField = metricBuilder.withProperty(metricTag.build()).build();
    FieldDescriptor.Builder resultBuilder = FieldDescriptor.builder("result");
    AtProtobuf resultTag = new AtProtobuf();
    resultTag.tag(2);
    resultField = resultBuilder.withProperty(resultTag.build()).build();
  }

  private MetricResultSchema() {}

  @Override
  public final void encode(Object obj, Object objectEncoderContext) {
    android.support.v4.media.UncreatedTypeCast.check(obj);
    ObjectEncoderContext context = (ObjectEncoderContext) objectEncoderContext;
    // Always fails with a NullPointerException.
    throw null;
  }
}
