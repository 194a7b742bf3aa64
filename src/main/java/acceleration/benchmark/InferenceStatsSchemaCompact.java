/*
 * Declares another singleton Firebase ObjectEncoder for inference statistics whose three
 * descriptors match InferenceStatsSchema: logEventKey tag 1, eventCount tag 2,
 * inferenceDurationStats tag 3, all assigned in the static block.
 */
package acceleration.benchmark;

import com.google.firebase.encoders.proto.AtProtobuf;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

final class InferenceStatsSchemaCompact implements ObjectEncoder {

  static final InferenceStatsSchemaCompact INSTANCE = new InferenceStatsSchemaCompact();

  /**
   * Each blank static final field must be assigned exactly once before class initialization ends;
   * the static block does that for all three.
   */
  private static final FieldDescriptor eventCountDescriptor;
  private static final FieldDescriptor inferenceDurationStatsDescriptor;
  private static final FieldDescriptor logEventKeyDescriptor;


  private InferenceStatsSchemaCompact() {}

  @Override
  public final void encode(final Object obj, final Object ctx) {
    // Always throws a NullPointerException; no fields are written.
    android.support.v4.media.UncreatedTypeCast.check(obj);
    final ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext)ctx;
    throw null;
  }

  static {
    // Changing a tag here without matching InferenceStatsSchema and InferenceStatsEncoder would
    // give the same field name two different numbers across these encoders.
    logEventKeyDescriptor =
        FieldDescriptor.builder("logEventKey").withProperty(AtProtobuf.builder().tag(1).build()).build();
    eventCountDescriptor =
        FieldDescriptor.builder("eventCount").withProperty(AtProtobuf.builder().tag(2).build()).build();
    inferenceDurationStatsDescriptor =
        FieldDescriptor.builder("inferenceDurationStats").withProperty(AtProtobuf.builder().tag(3).build()).build();
  }
}
