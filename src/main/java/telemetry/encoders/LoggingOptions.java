/*
 * Abstract value type exposing a library name, a Firelog switch and an event type, plus a factory
 * that returns an already filled builder.
 */
package telemetry.encoders;

public abstract class LoggingOptions {
    public LoggingOptions() {
    }

    public abstract int getFirelogEventType();

    public abstract String getLibraryName();

    public abstract boolean isEnableFirelog();

    // The argument is ignored; the builder is always preset with fixed values.
    public static LoggingOptionsBuilder newBuilder(String libraryName) {
        // All three required properties are set here, so calling build on the returned builder
        // succeeds without any further setter calls.
        MLKitLoggingOptionsBuilder mLKitLoggingOptionsBuilder = new MLKitLoggingOptionsBuilder();
        mLKitLoggingOptionsBuilder.setLibraryName("subject-segmentation");
        mLKitLoggingOptionsBuilder.setEnableFirelog(true);
        mLKitLoggingOptionsBuilder.setFirelogEventType(1);
        return mLKitLoggingOptionsBuilder;
    }
}
