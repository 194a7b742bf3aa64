package acceleration.benchmark;

import android.support.v4.media.OooO00o_2;

import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

/**
 * Has the same three field names and tags as the log event encoder, so both describe the fields
 * identically.
 */
final class InferenceStatsEncoder2 implements ObjectEncoder {
  static final InferenceStatsEncoder2 INSTANCE = new InferenceStatsEncoder2();
  private static final FieldDescriptor logEventKeyField;
  private static final FieldDescriptor eventCountField;
  private static final FieldDescriptor inferenceDurationStatsField;

  private InferenceStatsEncoder2() {
  }

  @Override
  public final void encode(Object document, Object context) {
    // The helper gets the document before the context cast.
    OooO00o_2.OooO00o(document);
    ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
    // Every call throws a NullPointerException, so nothing is written.
    throw null;
  }

  static {
    // Tags 1 to 3 must match the log event encoder's if both are meant to describe the same
    // layout.
    FieldDescriptor.Builder _LogEventKeyFd_builder = FieldDescriptor.of("logEventKey");
    ProtoTagBuilder _LogEventKeyFdProtoTagBuilder = new ProtoTagBuilder();
    _LogEventKeyFdProtoTagBuilder.setTag(1);
    logEventKeyField = _LogEventKeyFd_builder.tag(_LogEventKeyFdProtoTagBuilder.build()).build();

    FieldDescriptor.Builder _EventCountFd_builder = FieldDescriptor.of("eventCount");
    ProtoTagBuilder _EventCountFdProtoTagBuilder = new ProtoTagBuilder();
    _EventCountFdProtoTagBuilder.setTag(2);
    eventCountField = _EventCountFd_builder.tag(_EventCountFdProtoTagBuilder.build()).build();

    FieldDescriptor.Builder _InferenceDurationStatsFd_builder = FieldDescriptor.of("inferenceDurationStats");
    ProtoTagBuilder _InferenceDurationStatsFdProtoTagBuilder = new ProtoTagBuilder();
    _InferenceDurationStatsFdProtoTagBuilder.setTag(3);
    inferenceDurationStatsField = _InferenceDurationStatsFd_builder.tag(_InferenceDurationStatsFdProtoTagBuilder.build()).build();
  }
}
