/*
 * Describes for the Firebase proto encoder a message whose fields logEventKey, eventCount and
 * inferenceDurationStats carry tags 1, 2 and 3. The three FieldDescriptors are built once in the
 * static block. The single INSTANCE, guarded by the private constructor, is what callers pass to
 * the framework.
 */
package telemetry.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class EventStatsSchema implements ObjectEncoder {
  /**
   * Initialized before the static block in textual order, so the constructor must not touch the
   * descriptors.
   */
  static final EventStatsSchema INSTANCE = new EventStatsSchema();
  private static final FieldDescriptor logEventKeyDescriptor;
  private static final FieldDescriptor eventCountDescriptor;
  private static final FieldDescriptor inferenceDurationStatsDescriptor;

  static {
    FieldDescriptor.Builder logEventKeyBuilder = FieldDescriptor.builder("logEventKey");
    // Every field gets a separate AtProtobuf. Tags must stay distinct, and changing one alters how
    // existing encoded data is read.
    AtProtobuf logEventKeyTag = new AtProtobuf();
    logEventKeyTag.tag(1);
    logEventKeyDescriptor = logEventKeyBuilder.withProperty(logEventKeyTag.build()).build();
    FieldDescriptor.Builder eventCountBuilder = FieldDescriptor.builder("eventCount");
    AtProtobuf eventCountTag = new AtProtobuf();
    eventCountTag.tag(2);
    eventCountDescriptor = eventCountBuilder.withProperty(eventCountTag.build()).build();
    FieldDescriptor.Builder inferenceDurationStatsBuilder = FieldDescriptor.builder("inferenceDurationStats");
    AtProtobuf inferenceDurationStatsTag = new AtProtobuf();
    inferenceDurationStatsTag.tag(3);
    inferenceDurationStatsDescriptor = inferenceDurationStatsBuilder.withProperty(inferenceDurationStatsTag.build()).build();
  }

  private EventStatsSchema() {}

  /**
   * The raw ObjectEncoder gives Object parameters. The second must be an ObjectEncoderContext, or
   * the cast throws ClassCastException.
   */
  @Override
  public final void encode(Object obj, Object objectEncoderContext) {
    android.support.v4.media.UncreatedTypeCast.check(obj);
    ObjectEncoderContext objectEncoderContext2 = (ObjectEncoderContext) objectEncoderContext;
    // This body never completes normally.
    throw null;
  }
}
