package telemetry.encoders;

import encoding.FieldDescriptor;
import encoding.ObjectEncoder;
import encoding.ObjectEncoderContext;

/**
 * Singleton event-stats encoder with fields tagged 1 to 3. The constructor is private.
 */
final class EventStatsSerializer implements ObjectEncoder {
  static final EventStatsSerializer INSTANCE = new EventStatsSerializer();
  private static final FieldDescriptor logEventKeyDescriptor;
  private static final FieldDescriptor eventCountDescriptor;
  private static final FieldDescriptor inferenceDurationStatsDescriptor;

  static {
    // Tags logEventKey=1, eventCount=2 and inferenceDurationStats=3 must match the sibling
    // event-stats encoders, and no tag may repeat within the class.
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

  private EventStatsSerializer() {}

  @Override
  public final void encode(Object obj, Object objectEncoderContext) {
    // The argument reaches this call before the context cast can fail.
    android.support.v4.media.OooO00o_2.OooO00o(obj);
    ObjectEncoderContext objectEncoderContext2 = (ObjectEncoderContext) objectEncoderContext;
    // This body never completes normally.
    throw null;
  }
}
