package acceleration.benchmark;

import EncoderCore.FieldDescriptor;
import EncoderCore.ObjectEncoder;
import EncoderCore.ObjectEncoderContext;
import android.support.v4.media.CastCheck;

/**
 * Singleton encoder for a session record with six tagged fields. Three of them, loadDurationMs,
 * sessionDurationMs and sessionTotalInferenceDurationMs, are named as millisecond durations.
 */
final class SessionLogEncoder implements ObjectEncoder {
  static final SessionLogEncoder INSTANCE = new SessionLogEncoder();
  private static final FieldDescriptor inferenceCommonLogEventField;
  private static final FieldDescriptor imageInfoField;
  private static final FieldDescriptor detectorOptionsField;
  private static final FieldDescriptor loadDurationMsField;
  private static final FieldDescriptor sessionDurationMsField;
  private static final FieldDescriptor sessionTotalInferenceDurationMsField;

  static {
    FieldDescriptor.Builder inferenceCommonLogEventBuilder = FieldDescriptor.builder("inferenceCommonLogEvent");
    ProtoTagBuilder inferenceCommonLogEventTag = new ProtoTagBuilder();
    inferenceCommonLogEventTag.setTag(1);
    inferenceCommonLogEventField = inferenceCommonLogEventBuilder.withProperty(inferenceCommonLogEventTag.build()).build();
    FieldDescriptor.Builder imageInfoBuilder = FieldDescriptor.builder("imageInfo");
    ProtoTagBuilder imageInfoTag = new ProtoTagBuilder();
    imageInfoTag.setTag(2);
    imageInfoField = imageInfoBuilder.withProperty(imageInfoTag.build()).build();
    FieldDescriptor.Builder detectorOptionsBuilder = FieldDescriptor.builder("detectorOptions");
    ProtoTagBuilder detectorOptionsTag = new ProtoTagBuilder();
    detectorOptionsTag.setTag(3);
    detectorOptionsField = detectorOptionsBuilder.withProperty(detectorOptionsTag.build()).build();
    FieldDescriptor.Builder loadDurationMsBuilder = FieldDescriptor.builder("loadDurationMs");
    ProtoTagBuilder loadDurationMsTag = new ProtoTagBuilder();
    // loadDurationMs is tag 4, sessionDurationMs is tag 5 and sessionTotalInferenceDurationMs is
    // tag 6.
    loadDurationMsTag.setTag(4);
    loadDurationMsField = loadDurationMsBuilder.withProperty(loadDurationMsTag.build()).build();
    FieldDescriptor.Builder sessionDurationMsBuilder = FieldDescriptor.builder("sessionDurationMs");
    ProtoTagBuilder sessionDurationMsTag = new ProtoTagBuilder();
    sessionDurationMsTag.setTag(5);
    sessionDurationMsField = sessionDurationMsBuilder.withProperty(sessionDurationMsTag.build()).build();
    FieldDescriptor.Builder sessionTotalInferenceDurationMsBuilder = FieldDescriptor.builder("sessionTotalInferenceDurationMs");
    ProtoTagBuilder sessionTotalInferenceDurationMsTag = new ProtoTagBuilder();
    sessionTotalInferenceDurationMsTag.setTag(6);
    sessionTotalInferenceDurationMsField = sessionTotalInferenceDurationMsBuilder.withProperty(sessionTotalInferenceDurationMsTag.build()).build();
  }

  private SessionLogEncoder() {}

  @Override
  public final void encode(Object value, Object context) {
    CastCheck.check(value);
    // This cast throws ClassCastException for any other context type.
    ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
    // always fails; no fields are written
    throw null;
  }
}
