package telemetry.encoders;

import encoding.FieldDescriptor;
import encoding.ObjectEncoder;
import encoding.ObjectEncoderContext;

/**
 * Singleton encoder for the three event-stats fields, tagged 1 to 3.
 */
final class EventStatsMapper implements ObjectEncoder {
  static final EventStatsMapper INSTANCE = new EventStatsMapper();
  private static final FieldDescriptor logEventKeyDescriptor;
  private static final FieldDescriptor eventCountDescriptor;
  private static final FieldDescriptor inferenceDurationStatsDescriptor;

  static {
    // Tags logEventKey=1, eventCount=2 and inferenceDurationStats=3 are shared with every
    // event-stats encoder. Changing one here alone makes its output inconsistent with the rest.
    FieldDescriptor.Builder logEventKeyBuilder = FieldDescriptor.builder("logEventKey");
    TagBuilder logEventKeyTag = new TagBuilder();
    logEventKeyTag.setTag(1);
    logEventKeyDescriptor = logEventKeyBuilder.tag(logEventKeyTag.build()).build();
    FieldDescriptor.Builder eventCountBuilder = FieldDescriptor.builder("eventCount");
    TagBuilder eventCountTag = new TagBuilder();
    eventCountTag.setTag(2);
    eventCountDescriptor = eventCountBuilder.tag(eventCountTag.build()).build();
    FieldDescriptor.Builder inferenceDurationStatsBuilder = FieldDescriptor.builder("inferenceDurationStats");
    TagBuilder inferenceDurationStatsTag = new TagBuilder();
    inferenceDurationStatsTag.setTag(3);
    inferenceDurationStatsDescriptor = inferenceDurationStatsBuilder.tag(inferenceDurationStatsTag.build()).build();
  }

  private EventStatsMapper() {}

  @Override
  public final void encode(Object obj, Object objectEncoderContext) {
    // This call runs on the argument before the context cast can throw.
    android.support.v4.media.OooO00o_2.OooO00o(obj);
    ObjectEncoderContext objectEncoderContext2 = (ObjectEncoderContext) objectEncoderContext;
    // This body never completes normally.
    throw null;
  }
}
