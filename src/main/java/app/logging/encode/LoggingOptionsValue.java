/*
 * Immutable LoggingOptions value with equality by content, usable as a lookup key. The builder
 * never passes a null name, which equals, hashCode and toString rely on.
 */
package app.logging.encode;

final class LoggingOptionsValue extends LoggingOptions {
    private final String libraryName;
    private final boolean enableFirelog;
    private final int firelogEventType;

    LoggingOptionsValue(String name, boolean enableFirelog, int eventType, LogContext2 dummy) {
        this.libraryName = name;
        this.enableFirelog = enableFirelog;
        this.firelogEventType = eventType;
    }

    @Override
    public final int getFirelogEventType() {
        return this.firelogEventType;
    }

    @Override
    public final String getLibraryName() {
        return this.libraryName;
    }

    @Override
    public final boolean getEnableFirelog() {
        return this.enableFirelog;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // Compares against any LoggingOptions through its getters, not just other
        // LoggingOptionsValue instances.
        if (other instanceof LoggingOptions loggingOptions) {
            return 
                this.libraryName.equals(loggingOptions.getLibraryName())
                        && this.enableFirelog == loggingOptions.getEnableFirelog()
                        && this.firelogEventType == loggingOptions.getFirelogEventType();
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Mixes each field with the multiplier 1000003. The booleans use 1231 and 1237, matching
        // Boolean.hashCode, so equal options always give equal hashes.
        return
            ((this.libraryName.hashCode() ^ 1000003) * 1000003
                ^ (this.enableFirelog != true ? 1237 : 1231))
                * 1000003
                ^ this.firelogEventType;
    }

    @Override
    public final String toString() {
        // Example: name "x", firelog on, type 1 gives "MLKitLoggingOptions{libraryName=x,
        // enableFirelog=true, firelogEventType=1}".
        String name = this.libraryName;
        boolean enableFirelog = this.enableFirelog;
        int eventType = this.firelogEventType;
        return
            "MLKitLoggingOptions{libraryName="
                + name
                + ", enableFirelog="
                + enableFirelog
                + ", firelogEventType="
                + eventType
                + "}";
    }
}
