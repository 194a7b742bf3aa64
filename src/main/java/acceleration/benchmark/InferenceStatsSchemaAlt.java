/*
 * Declares a singleton Firebase ObjectEncoder with the same three inference-statistics descriptors
 * and tags as InferenceStatsSchema, but assigned in a static block instead of inline.
 */
package acceleration.benchmark;

import com.google.firebase.encoders.proto.AtProtobuf;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

final class InferenceStatsSchemaAlt implements ObjectEncoder {

  static final InferenceStatsSchemaAlt INSTANCE = new InferenceStatsSchemaAlt();

  /**
   * Declared blank so the static block below can assign each one exactly once; the block runs
   * after INSTANCE is created, which does no harm because the constructor reads none of them.
   */
  private static final FieldDescriptor eventCountDescriptor;
  private static final FieldDescriptor inferenceDurationStatsDescriptor;
  private static final FieldDescriptor logEventKeyDescriptor;


  private InferenceStatsSchemaAlt() {}

  @Override
  public final void encode(final Object obj, final Object ctx) {
    // Always throws a NullPointerException; no fields are written.
    android.support.v4.media.UncreatedTypeCast.check(obj);
    final ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext)ctx;
    throw null;
  }

  static {
    // Assigned in tag order, 1 then 2 then 3.
    logEventKeyDescriptor =
        FieldDescriptor.builder("logEventKey").withProperty(AtProtobuf.builder().tag(1).build()).build();
    eventCountDescriptor =
        FieldDescriptor.builder("eventCount").withProperty(AtProtobuf.builder().tag(2).build()).build();
    inferenceDurationStatsDescriptor =
        FieldDescriptor.builder("inferenceDurationStats").withProperty(AtProtobuf.builder().tag(3).build()).build();
  }
}
