/*
 * Abstract builder contract: set the Firelog switch and event type, then build LoggingOptions.
 */
package telemetry.encoders;

public abstract class LoggingOptionsBuilder {
    public abstract LoggingOptionsBuilder setEnableFirelog(boolean enable);

    public abstract LoggingOptionsBuilder setFirelogEventType(int eventType);

    public abstract LoggingOptions build();
}
