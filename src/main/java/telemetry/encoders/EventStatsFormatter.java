package telemetry.encoders;

import encoding.FieldDescriptor;
import encoding.ObjectEncoder;
import encoding.ObjectEncoderContext;

/**
 * Singleton encoder holding the three event-stats field descriptors, tagged 1 to 3.
 */
final class EventStatsFormatter implements ObjectEncoder {
  static final EventStatsFormatter INSTANCE = new EventStatsFormatter();
  private static final FieldDescriptor logEventKeyDescriptor;
  private static final FieldDescriptor eventCountDescriptor;
  private static final FieldDescriptor inferenceDurationStatsDescriptor;

  static {
    // These tag numbers have to stay equal to the ones used by every other event-stats encoder:
    // logEventKey=1, eventCount=2 and inferenceDurationStats=3.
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

  private EventStatsFormatter() {}

  @Override
  public final void encode(Object obj, Object objectEncoderContext) {
    // Ordering note: this call sees the argument before the context type is checked by the cast.
    android.support.v4.media.OooO00o_2.OooO00o(obj);
    ObjectEncoderContext objectEncoderContext2 = (ObjectEncoderContext) objectEncoderContext;
    // This body never completes normally.
    throw null;
  }
}
