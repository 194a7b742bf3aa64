/*
 * Registers the field layout of a message with logEventKey, eventCount and inferenceDurationStats
 * at protobuf tags 1 to 3 for the Firebase encoders library. The static block creates each
 * FieldDescriptor once. A single shared INSTANCE, the only object the private constructor allows,
 * carries them.
 */
package telemetry.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class EventStatsMapper implements ObjectEncoder {
  /**
   * Built before the descriptors below are assigned. Any constructor code must therefore avoid
   * reading them.
   */
  static final EventStatsMapper INSTANCE = new EventStatsMapper();
  private static final FieldDescriptor logEventKeyDescriptor;
  private static final FieldDescriptor eventCountDescriptor;
  private static final FieldDescriptor inferenceDurationStatsDescriptor;

  static {
    FieldDescriptor.Builder logEventKeyBuilder = FieldDescriptor.builder("logEventKey");
    // Each descriptor pairs a field name with its own AtProtobuf tag. The tag, not the name,
    // identifies the field in the encoded bytes.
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

  private EventStatsMapper() {}

  /**
   * Raw interface, so the context arrives as Object. A value of any other type than
   * ObjectEncoderContext throws ClassCastException on the cast.
   */
  @Override
  public final void encode(Object obj, Object objectEncoderContext) {
    android.support.v4.media.UncreatedTypeCast.check(obj);
    ObjectEncoderContext objectEncoderContext2 = (ObjectEncoderContext) objectEncoderContext;
    // This body never completes normally.
    throw null;
  }
}
