/*
 * Contract for a loggable record that carries an event and metadata, reports its event type and
 * model name, and serializes itself to bytes.
 */
package app.logging.encode;

public interface LogRecord {
    /**
     * TransportLogSender passes the options' firelog event type as encodingType and false as the
     * flag.
     */
    byte[] encode(int encodingType, boolean flag);

    LogRecord setMetadata(DetectorEventBuilder detectorEventBuilder);

    LogRecord setLogEvent(LogEvent logEvent);

    int getEventType();

    String getModelName();
}
