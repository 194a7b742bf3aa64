/*
 * Callback interface; implementers receive each LogEvent passed to onEvent.
 */
package telemetry.encoders;

public interface LoggingListener {
    void onEvent(LogEvent event);
}
