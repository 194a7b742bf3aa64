/*
 * Builds three protobuf field descriptors when the class loads: logEventKey tag 1, eventCount tag
 * 2 and inferenceDurationStats tag 3. They sit in static finals beside one shared encoder
 * instance. The encode method casts its context and then runs throw null, so no call writes a
 * field.
 */
package vision.logging;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

/** {@link ObjectEncoder} with the fields logEventKey, eventCount and inferenceDurationStats. */
final class LogEventStatsEncoder implements ObjectEncoder {
  /**
   * Assigned before the descriptors during class setup. This is acceptable because the private
   * constructor has an empty body.
   */
  static final LogEventStatsEncoder INSTANCE = new LogEventStatsEncoder();
  private static final FieldDescriptor logEventKeyDescriptor;
  private static final FieldDescriptor eventCountDescriptor;
  private static final FieldDescriptor inferenceDurationStatsDescriptor;

  static {
    FieldDescriptor.Builder logEventKeyBuilder = FieldDescriptor.builder("logEventKey");
    AtProtobuf logEventKeyOptions = AtProtobuf.builder();
    logEventKeyOptions.tag(1);
    logEventKeyDescriptor = logEventKeyBuilder.withProperty(logEventKeyOptions.build()).build();
    FieldDescriptor.Builder eventCountBuilder = FieldDescriptor.builder("eventCount");
    AtProtobuf eventCountOptions = AtProtobuf.builder();
    // eventCount is field 2, between logEventKey at 1 and inferenceDurationStats at 3.
    eventCountOptions.tag(2);
    eventCountDescriptor = eventCountBuilder.withProperty(eventCountOptions.build()).build();
    FieldDescriptor.Builder inferenceDurationStatsBuilder =
        FieldDescriptor.builder("inferenceDurationStats");
    AtProtobuf inferenceDurationStatsOptions = AtProtobuf.builder();
    inferenceDurationStatsOptions.tag(3);
    inferenceDurationStatsDescriptor =
        inferenceDurationStatsBuilder.withProperty(inferenceDurationStatsOptions.build()).build();
  }

  private LogEventStatsEncoder() {}

  @Override
  public final void encode(Object value, Object rawContext) {
    android.support.v4.media.UncreatedTypeCast.check(value);
    // The cast throws ClassCastException if rawContext is not an ObjectEncoderContext.
    final ObjectEncoderContext context = (ObjectEncoderContext) rawContext;
    // Encoding this type is unsupported and always fails.
    throw null;
  }
}
