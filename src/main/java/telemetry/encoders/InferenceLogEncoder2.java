/*
 * Holds one shared Firebase ObjectEncoder whose static block builds protobuf descriptors for
 * logEventKey as tag 1, eventCount as tag 2 and inferenceDurationStats as tag 3. It reuses one
 * Builder variable and makes a fresh AtProtobuf for each field.
 */
package telemetry.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

/**
 * ObjectEncoder for a three-field message: logEventKey, eventCount and inferenceDurationStats. It shares
 * its names and tags with InferenceCountEncoder and InferenceSummaryEncoder.
 */
final class InferenceLogEncoder2 implements ObjectEncoder {

  /**
   * This is built before the static block, so the empty constructor runs while all three
   * descriptors are still null.
   */
  static final InferenceLogEncoder2 INSTANCE = new InferenceLogEncoder2();

  private InferenceLogEncoder2() {
  }

  private static final FieldDescriptor logEventKeyDescriptor;
  private static final FieldDescriptor eventCountDescriptor;
  private static final FieldDescriptor inferenceDurationStatsDescriptor;

  static {
    FieldDescriptor.Builder builder = FieldDescriptor.builder("logEventKey");
    AtProtobuf tagBuilder = new AtProtobuf();
    // tag() sets the field number on this AtProtobuf, and build() turns it into the annotation
    // that withProperty attaches to the descriptor.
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
    // The context is received as Object and cast back to ObjectEncoderContext.
    ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext)obj2;
    // Encoding always fails with a NullPointerException.
    throw null;
  }
}
