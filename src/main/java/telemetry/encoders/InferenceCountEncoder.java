/*
 * Holds one shared Firebase ObjectEncoder whose static block builds protobuf descriptors for
 * logEventKey, eventCount and inferenceDurationStats under tags 1, 2 and 3.
 */
package telemetry.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

/**
 * ObjectEncoder with the same three fields and tags as InferenceLogEncoder2: logEventKey 1, eventCount
 * 2, inferenceDurationStats 3.
 */
final class InferenceCountEncoder implements ObjectEncoder {

  /**
   * Static initialization is textual, so this instance is created before the three descriptors are
   * assigned.
   */
  static final InferenceCountEncoder INSTANCE = new InferenceCountEncoder();

  private InferenceCountEncoder() {
  }

  private static final FieldDescriptor logEventKeyDescriptor;
  private static final FieldDescriptor eventCountDescriptor;
  private static final FieldDescriptor inferenceDurationStatsDescriptor;

  static {
    FieldDescriptor.Builder builder = FieldDescriptor.builder("logEventKey");
    AtProtobuf tagBuilder = new AtProtobuf();
    // The three inference encoders hold identical name-to-tag pairs. Changing a tag in only one of
    // them would make their layouts disagree on the wire.
    tagBuilder.tag(1);
    builder = builder.withProperty(tagBuilder.build());
    logEventKeyDescriptor = builder.build();
    builder = FieldDescriptor.builder("eventCount");
    tagBuilder = new AtProtobuf();
    tagBuilder.tag(2);
    builder = builder.withProperty(tagBuilder.build());
    eventCountDescriptor = builder.build();
    builder = FieldDescriptor.builder("inferenceDurationStats");
    tagBuilder = new AtProtobuf();
    tagBuilder.tag(3);
    builder = builder.withProperty(tagBuilder.build());
    inferenceDurationStatsDescriptor = builder.build();
  }

  @Override
  public final void encode(Object obj, Object obj2) {
    android.support.v4.media.UncreatedTypeCast.check(obj);
    // The raw interface passes the context untyped, so a wrong argument type fails here with
    // ClassCastException.
    ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext)obj2;
    // Encoding always fails with a NullPointerException.
    throw null;
  }
}
