/*
 * Fluent builder contract for LoggingOptions; build produces the finished options.
 */
package app.logging.encode;

public abstract class LoggingOptionsBuilder {
    public abstract LoggingOptionsBuilder setEnableFirelog(boolean value);

    public abstract LoggingOptionsBuilder setFirelogEventType(int eventType);

    public abstract LoggingOptions build();
}
