package acceleration.benchmark;

import android.support.v4.media.OooO00o_2;

import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

/**
 * Stateless encoder for a log event with three descriptors, tagged 1 to 3.
 */
final class LogEventEncoder implements ObjectEncoder {
  static final LogEventEncoder INSTANCE = new LogEventEncoder();
  private static final FieldDescriptor logEventKeyField;
  private static final FieldDescriptor eventCountField;
  private static final FieldDescriptor inferenceDurationStatsField;

  private LogEventEncoder() {
  }

  @Override
  public final void encode(Object document, Object context) {
    // The document goes to the helper before the context is cast, so its effect comes first.
    OooO00o_2.OooO00o(document);
    ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
    // This always throws a NullPointerException, so the call never returns normally.
    throw null;
  }

  static {
    // Tags 1 to 3 follow the field order, and each one must stay unique within this encoder for
    // readers to map the fields back.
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
