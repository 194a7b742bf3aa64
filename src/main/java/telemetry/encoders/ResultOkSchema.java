/*
 * Shared ObjectEncoder for a two-field record. Its descriptors are built once at class load in the
 * static block and reached only through INSTANCE.
 */
package telemetry.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

/**
 * ObjectEncoder schema with two fields, "result" tagged 1 and "ok" tagged 2. Here "result" has tag 1,
 * not tag 2 as in MetricResultSchema.
 */
final class ResultOkSchema implements ObjectEncoder {

  /**
   * Initialized ahead of the static block, so the empty constructor must leave the descriptor
   * fields alone.
   */
  static final ResultOkSchema INSTANCE = new ResultOkSchema();
  private static final FieldDescriptor resultField;
  private static final FieldDescriptor okField;

  static {
    // Tag numbers decide the protobuf field number, so changing 1 or 2 here breaks compatibility
    // with data this schema has already encoded.
    FieldDescriptor.Builder resultBuilder = FieldDescriptor.builder("result");
    AtProtobuf resultTag = new AtProtobuf();
    resultTag.tag(1);
    resultField = resultBuilder.withProperty(resultTag.build()).build();
    FieldDescriptor.Builder okBuilder = FieldDescriptor.builder("ok");
    AtProtobuf okTag = new AtProtobuf();
    okTag.tag(2);
    okField = okBuilder.withProperty(okTag.build()).build();
  }

  private ResultOkSchema() {}

  @Override
  public final void encode(Object obj, Object objectEncoderContext) {
    android.support.v4.media.UncreatedTypeCast.check(obj);
    ObjectEncoderContext context = (ObjectEncoderContext) objectEncoderContext;
    // Always fails with a NullPointerException.
    throw null;
  }
}
