/*
 * Single-method sink for log records; CompositeLogger fans out to implementations and
 * TransportLogSender delivers through the transport runtime.
 */
package app.logging.encode;

public interface LogSender {
    void send(LogRecord logRecord);
}
