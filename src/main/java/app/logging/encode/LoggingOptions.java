/*
 * Abstract options read by the logging chain, with a preset builder. forLibraryName sets every
 * required property, so build succeeds unless the name is null.
 */
package app.logging.encode;

public abstract class LoggingOptions {
    public static LoggingOptionsBuilder forLibraryName(String libraryName) {
        LoggingOptionsBuilderImpl builder = new LoggingOptionsBuilderImpl();
        builder.setLibraryName(libraryName);
        builder.setEnableFirelog(true);
        // Event type 1 selects the protobuf transport in TransportLogSender.send.
        builder.setFirelogEventType(1);
        return builder;
    }

    public abstract int getFirelogEventType();

    public abstract String getLibraryName();

    public abstract boolean getEnableFirelog();
}
