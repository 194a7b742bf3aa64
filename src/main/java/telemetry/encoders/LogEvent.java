/*
 * Contract for a loggable event: attach model key and client info, then encode to bytes by tag.
 */
package telemetry.encoders;

public interface LogEvent {
    byte[] encode(int tag, boolean validate);
    LogEvent setModelKey(ModelKey options);
    LogEvent setClientInfo(OptionsBuilder clientInfo);
    int getEventType();
    String getModelName();
}
