/*
 * Supplies the Firebase proto encoder with a three-field message layout: logEventKey at tag 1,
 * eventCount at tag 2 and inferenceDurationStats at tag 3. The static block builds each
 * FieldDescriptor once, at class initialization. The shared INSTANCE is the only object of this
 * class, since the constructor is private.
 */
package telemetry.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class EventStatsCodec implements ObjectEncoder {
  /**
   * Assigned before the descriptors, because static initializers run in textual order. Nothing
   * added to the constructor may read them.
   */
  static final EventStatsCodec INSTANCE = new EventStatsCodec();
  private static final FieldDescriptor logEventKeyDescriptor;
  private static final FieldDescriptor eventCountDescriptor;
  private static final FieldDescriptor inferenceDurationStatsDescriptor;

  static {
    FieldDescriptor.Builder logEventKeyBuilder = FieldDescriptor.builder("logEventKey");
    AtProtobuf logEventKeyTag = new AtProtobuf();
    logEventKeyTag.tag(1);
    logEventKeyDescriptor = logEventKeyBuilder.withProperty(logEventKeyTag.build()).build();
    FieldDescriptor.Builder eventCountBuilder = FieldDescriptor.builder("eventCount");
    AtProtobuf eventCountTag = new AtProtobuf();
    eventCountTag.tag(2);
    eventCountDescriptor = eventCountBuilder.withProperty(eventCountTag.build()).build();
    FieldDescriptor.Builder inferenceDurationStatsBuilder = FieldDescriptor.builder("inferenceDurationStats");
    // Renumbering a tag changes the field number on the wire. Data encoded under the old number is
    // then no longer read into this field.
    AtProtobuf inferenceDurationStatsTag = new AtProtobuf();
    inferenceDurationStatsTag.tag(3);
    inferenceDurationStatsDescriptor = inferenceDurationStatsBuilder.withProperty(inferenceDurationStatsTag.build()).build();
  }

  private EventStatsCodec() {}

  @Override
  public final void encode(Object obj, Object objectEncoderContext) {
    android.support.v4.media.UncreatedTypeCast.check(obj);
    ObjectEncoderContext objectEncoderContext2 = (ObjectEncoderContext) objectEncoderContext;
    // This body never completes normally.
    throw null;
  }
}
