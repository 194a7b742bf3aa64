package telemetry.encoders;

import encoding.FieldDescriptor;
import encoding.ObjectEncoder;
import encoding.ObjectEncoderContext;

/**
 * Singleton event-stats encoder. Its fields and tags mirror the other event-stats classes.
 */
final class EventStatsCodec implements ObjectEncoder {
  static final EventStatsCodec INSTANCE = new EventStatsCodec();
  private static final FieldDescriptor logEventKeyDescriptor;
  private static final FieldDescriptor eventCountDescriptor;
  private static final FieldDescriptor inferenceDurationStatsDescriptor;

  static {
    // Keep logEventKey=1, eventCount=2 and inferenceDurationStats=3, the same as in the sibling
    // encoders, so that every encoder produces compatible field numbering.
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

  private EventStatsCodec() {}

  @Override
  public final void encode(Object obj, Object objectEncoderContext) {
    // The argument is passed here first. The context cast and any ClassCastException come
    // afterwards.
    android.support.v4.media.OooO00o_2.OooO00o(obj);
    ObjectEncoderContext objectEncoderContext2 = (ObjectEncoderContext) objectEncoderContext;
    // This body never completes normally.
    throw null;
  }
}
