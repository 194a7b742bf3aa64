/*
 * Immutable LoggingOptions value produced by MLKitLoggingOptionsBuilder, with value-based
 * equality, hashing and a readable string form.
 */
package telemetry.encoders;

final class MLKitLoggingOptionsImpl extends LoggingOptions {
    private final String libraryName;
    private final boolean enableFirelog;
    private final int firelogEventType;

    @Override
    public final int getFirelogEventType() {
        return firelogEventType;
    }

    @Override
    public final String getLibraryName() {
        return libraryName;
    }

    @Override
    public final boolean isEnableFirelog() {
        return enableFirelog;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Any LoggingOptions implementation compares equal when its three getters match, not only
        // instances of this class.
        if (obj instanceof LoggingOptions) {
            LoggingOptions loggingOptions = (LoggingOptions) obj;
            if (libraryName.equals(loggingOptions.getLibraryName()) && enableFirelog == loggingOptions.isEnableFirelog() && firelogEventType == loggingOptions.getFirelogEventType()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each field is folded in with xor and then multiplied by 1000003; the boolean contributes
        // 1231 when true and 1237 when false, as Boolean.hashCode does, so equal objects hash
        // alike.
        return ((((libraryName.hashCode() ^ 1000003) * 1000003) ^ (true != enableFirelog ? 1237 : 1231)) * 1000003) ^ firelogEventType;
    }

    @Override
    public final String toString() {
        return "MLKitLoggingOptions{libraryName=" + libraryName + ", enableFirelog=" + enableFirelog + ", firelogEventType=" + firelogEventType + "}";
    }

    /**
     * libraryName must be non-null, since equals and hashCode dereference it; the builder calls
     * this only after checking that.
     */
    MLKitLoggingOptionsImpl(String libraryNameIn, boolean enableFirelogIn, int firelogEventTypeIn, OptionsMarkerT marker) {
        this.libraryName = libraryNameIn;
        this.enableFirelog = enableFirelogIn;
        this.firelogEventType = firelogEventTypeIn;
    }
}
