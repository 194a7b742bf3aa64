/*
 * Supplies a log event on demand, so throttled logging builds it only when sending.
 */
package telemetry.encoders;

public interface LogEventSource {
  LogEvent getEvent();
}
