/*
 * Builds, for the Firebase proto encoder, a three-field message description. It maps logEventKey,
 * eventCount and inferenceDurationStats to tags 1, 2 and 3. The descriptors are created once, in
 * the static block. Callers share the one INSTANCE, and the private constructor prevents others.
 */
package telemetry.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class EventStatsFormatter implements ObjectEncoder {
  /**
   * Static initialization is textual, so this instance exists before any descriptor is assigned.
   * The empty constructor depends on none of them.
   */
  static final EventStatsFormatter INSTANCE = new EventStatsFormatter();
  private static final FieldDescriptor logEventKeyDescriptor;
  private static final FieldDescriptor eventCountDescriptor;
  private static final FieldDescriptor inferenceDurationStatsDescriptor;

  static {
    FieldDescriptor.Builder logEventKeyBuilder = FieldDescriptor.builder("logEventKey");
    // Protobuf field numbers must be positive and unique per message. Reusing 1 for another field
    // here would make the two values indistinguishable on the wire.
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

  private EventStatsFormatter() {}

  /**
   * Raw ObjectEncoder signature. Passing a context that is not an ObjectEncoderContext fails at
   * the cast with ClassCastException.
   */
  @Override
  public final void encode(Object obj, Object objectEncoderContext) {
    android.support.v4.media.UncreatedTypeCast.check(obj);
    ObjectEncoderContext objectEncoderContext2 = (ObjectEncoderContext) objectEncoderContext;
    // This body never completes normally.
    throw null;
  }
}
