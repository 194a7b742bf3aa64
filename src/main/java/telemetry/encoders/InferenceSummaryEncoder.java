/*
 * Holds one shared Firebase ObjectEncoder whose static block builds protobuf descriptors for
 * logEventKey, eventCount and inferenceDurationStats as tags 1 to 3, in declaration order.
 */
package telemetry.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class InferenceSummaryEncoder implements ObjectEncoder {

  /**
   * Static initialization follows source order, so this instance exists before the descriptors
   * below are set.
   */
  static final InferenceSummaryEncoder INSTANCE = new InferenceSummaryEncoder();

  private InferenceSummaryEncoder() {
  }

  private static final FieldDescriptor logEventKeyDescriptor;
  private static final FieldDescriptor eventCountDescriptor;
  private static final FieldDescriptor inferenceDurationStatsDescriptor;

  static {
    FieldDescriptor.Builder builder = FieldDescriptor.builder("logEventKey");
    AtProtobuf tagBuilder = new AtProtobuf();
    tagBuilder.tag(1);
    builder = builder.withProperty(tagBuilder.build());
    logEventKeyDescriptor = builder.build();
    builder = FieldDescriptor.builder("eventCount");
    tagBuilder = new AtProtobuf();
    tagBuilder.tag(2);
    builder = builder.withProperty(tagBuilder.build());
    eventCountDescriptor = builder.build();
    // A new field needs a number other than 1 to 3, since protobuf readers tell fields apart only
    // by their number.
    builder = FieldDescriptor.builder("inferenceDurationStats");
    tagBuilder = new AtProtobuf();
    tagBuilder.tag(3);
    builder = builder.withProperty(tagBuilder.build());
    inferenceDurationStatsDescriptor = builder.build();
  }

  @Override
  public final void encode(Object obj, Object obj2) {
    android.support.v4.media.UncreatedTypeCast.check(obj);
    // The untyped context is cast back, and any other type fails with ClassCastException.
    ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext)obj2;
    // Encoding always fails with a NullPointerException.
    throw null;
  }
}
