/*
 * Sink for LabelerClient events; CctLogSender implements it over the data transport.
 */
package acceleration.benchmark;

public interface LogEmitter {
  void emit(LabelerClient clientLabelerLoggingRequestBuilder);
}
