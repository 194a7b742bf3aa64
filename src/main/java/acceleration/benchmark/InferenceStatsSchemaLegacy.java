/*
 * Declares a further singleton Firebase ObjectEncoder with the three inference-statistics
 * descriptors on tags 1 to 3, set in a static block exactly as in InferenceStatsSchemaAlt and
 * InferenceStatsSchemaCompact.
 */
package acceleration.benchmark;

import com.google.firebase.encoders.proto.AtProtobuf;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

final class InferenceStatsSchemaLegacy implements ObjectEncoder {

  /**
   * Created during class initialization before the static block runs; the empty private
   * constructor touches no descriptor, so this order causes no null reads.
   */
  static final InferenceStatsSchemaLegacy INSTANCE = new InferenceStatsSchemaLegacy();

  private static final FieldDescriptor eventCountDescriptor;
  private static final FieldDescriptor inferenceDurationStatsDescriptor;
  private static final FieldDescriptor logEventKeyDescriptor;


  private InferenceStatsSchemaLegacy() {}

  @Override
  public final void encode(final Object obj, final Object ctx) {
    // Always throws a NullPointerException; no fields are written.
    android.support.v4.media.UncreatedTypeCast.check(obj);
    final ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext)ctx;
    throw null;
  }

  static {
    // Only a tag is set on the protobuf property, so the other AtProtobuf settings keep their
    // defaults.
    logEventKeyDescriptor =
        FieldDescriptor.builder("logEventKey").withProperty(AtProtobuf.builder().tag(1).build()).build();
    eventCountDescriptor =
        FieldDescriptor.builder("eventCount").withProperty(AtProtobuf.builder().tag(2).build()).build();
    inferenceDurationStatsDescriptor =
        FieldDescriptor.builder("inferenceDurationStats").withProperty(AtProtobuf.builder().tag(3).build()).build();
  }
}
