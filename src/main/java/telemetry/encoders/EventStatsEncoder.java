/*
 * Gives the Firebase encoders library the field layout of a message carrying logEventKey,
 * eventCount and inferenceDurationStats under protobuf tags 1, 2 and 3. All three FieldDescriptors
 * and the single INSTANCE are static. They are therefore built once, when the class first
 * initializes.
 */
package telemetry.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class EventStatsEncoder implements ObjectEncoder {
  /**
   * Only instance, because the constructor is private. It is created ahead of the static block, so
   * the descriptors are still null while it is constructed.
   */
  static final EventStatsEncoder INSTANCE = new EventStatsEncoder();
  private static final FieldDescriptor logEventKeyDescriptor;
  private static final FieldDescriptor eventCountDescriptor;
  private static final FieldDescriptor inferenceDurationStatsDescriptor;

  static {
    FieldDescriptor.Builder logEventKeyBuilder = FieldDescriptor.builder("logEventKey");
    // The tag fixes the key written before the value. Tag 1 sent as a varint gives the key (1 <<
    // 3) | 0 = 8.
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

  private EventStatsEncoder() {}

  /**
   * Both parameters are Object because ObjectEncoder is used raw. A second argument that is not an
   * ObjectEncoderContext throws ClassCastException at the cast.
   */
  @Override
  public final void encode(Object obj, Object objectEncoderContext) {
    android.support.v4.media.UncreatedTypeCast.check(obj);
    ObjectEncoderContext objectEncoderContext2 = (ObjectEncoderContext) objectEncoderContext;
    // This body never completes normally.
    throw null;
  }
}
