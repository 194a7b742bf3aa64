package privivia;

import telemetry.encoders.Header;
import telemetry.encoders.LogEvent;
import telemetry.encoders.LogEventImpl;
import telemetry.encoders.LogEventSource;
import telemetry.encoders.ResultRequestBuilder;

/** Supplies the log event sent when the subject segmenter is closed. */
public final class SubjectSegmenterRegistrar implements LogEventSource {

  /** The shared instance. */
  public static final SubjectSegmenterRegistrar INSTANCE = new SubjectSegmenterRegistrar();

  private SubjectSegmenterRegistrar() {}

  @Override
  public LogEvent getEvent() {
    return LogEventImpl.proto(
        new ResultRequestBuilder().setHeader(Header.TYPE_THIN));
  }
}
