/*
 * Describes statistics for a log event as three Firebase encoder descriptors: the log event key,
 * an event count and inference duration stats, tagged as protobuf fields 1, 2 and 3. The static
 * initializer builds them once and stores them in static finals. The single INSTANCE shares them,
 * and no other instance can be made because the constructor is private.
 */
package acceleration.benchmark;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

import android.support.v4.media.UncreatedTypeCast;

final class InferenceStatsEncoder2 implements ObjectEncoder {
  static final InferenceStatsEncoder2 INSTANCE = new InferenceStatsEncoder2();
  private static final FieldDescriptor logEventKeyField;
  private static final FieldDescriptor eventCountField;
  private static final FieldDescriptor inferenceDurationStatsField;

  private InferenceStatsEncoder2() {
  }

  @Override
  public final void encode(Object document, Object context) {
    UncreatedTypeCast.check(document);
    ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
    throw null;
  }

  static {
    // The tag number is set explicitly on each descriptor, so field numbers stay fixed even if
    // these blocks are reordered; only editing a tag alters the encoded layout.
    FieldDescriptor.Builder _LogEventKeyFd_builder = FieldDescriptor.builder("logEventKey");
    AtProtobuf _LogEventKeyFdProtoTagBuilder = AtProtobuf.builder();
    _LogEventKeyFdProtoTagBuilder.tag(1);
    logEventKeyField = _LogEventKeyFd_builder.withProperty(_LogEventKeyFdProtoTagBuilder.build()).build();

    FieldDescriptor.Builder _EventCountFd_builder = FieldDescriptor.builder("eventCount");
    AtProtobuf _EventCountFdProtoTagBuilder = AtProtobuf.builder();
    _EventCountFdProtoTagBuilder.tag(2);
    eventCountField = _EventCountFd_builder.withProperty(_EventCountFdProtoTagBuilder.build()).build();

    FieldDescriptor.Builder _InferenceDurationStatsFd_builder = FieldDescriptor.builder("inferenceDurationStats");
    AtProtobuf _InferenceDurationStatsFdProtoTagBuilder = AtProtobuf.builder();
    _InferenceDurationStatsFdProtoTagBuilder.tag(3);
    inferenceDurationStatsField = _InferenceDurationStatsFd_builder.withProperty(_InferenceDurationStatsFdProtoTagBuilder.build()).build();
  }
}
