package telemetry.encoders;

import encoding.FieldDescriptor;
import encoding.ObjectEncoder;
import encoding.ObjectEncoderContext;

/**
 * Stateless encoder for an event-stats record with three fields, tagged 1 to 3. Only INSTANCE
 * exists, since the constructor is private.
 */
final class EventStatsEncoder implements ObjectEncoder {
  static final EventStatsEncoder INSTANCE = new EventStatsEncoder();
  private static final FieldDescriptor logEventKeyDescriptor;
  private static final FieldDescriptor eventCountDescriptor;
  private static final FieldDescriptor inferenceDurationStatsDescriptor;

  static {
    // Each descriptor pairs a field name with a numeric tag. Tags must stay unique and unchanged
    // within this class so that output stays readable by existing consumers.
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

  private EventStatsEncoder() {}

  @Override
  public final void encode(Object obj, Object objectEncoderContext) {
    // The argument is passed to this call before the context cast, so a wrong context type fails
    // only after this call has run.
    android.support.v4.media.OooO00o_2.OooO00o(obj);
    ObjectEncoderContext objectEncoderContext2 = (ObjectEncoderContext) objectEncoderContext;
    // This body never completes normally.
    throw null;
  }
}
