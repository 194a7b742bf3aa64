/*
 * An immutable holder for a library name, a flag and an event type. It exposes them through the
 * LibraryOptions getters, and equality and hashing are defined by those three values.
 */
package vision.logging;

final class LoggingOptions extends LibraryOptions {
    private final String libraryName;
    private final boolean enableFirelog;
    private final int firelogEventType;

    /**
     * Stores the values without any checks. libraryName must not be null, because equals, hashCode
     * and toString all dereference it.
     */
    LoggingOptions(String libraryName, boolean enableFirelog, int firelogEventType, Object marker) {
        this.libraryName = libraryName;
        this.enableFirelog = enableFirelog;
        this.firelogEventType = firelogEventType;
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
    public final boolean isEnableFirelog() {
        return this.enableFirelog;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Matches any LibraryOptions, not just this class, and reads the other object's values
        // through its getters.
        if (obj instanceof LibraryOptions) {
            LibraryOptions other = (LibraryOptions) obj;
            if (this.libraryName.equals(other.getLibraryName()) && this.enableFirelog == other.isEnableFirelog() && this.firelogEventType == other.getFirelogEventType()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Starts with the name's hash, then folds in 1231 when the flag is true or 1237 when it is
        // false, then the event type. Each step XORs and multiplies by 1000003 with int
        // wraparound. For example, event type 2 flips bit 1 of the last product.
        return ((((this.libraryName.hashCode() ^ 1000003) * 1000003) ^ (true != this.enableFirelog ? 1237 : 1231)) * 1000003) ^ this.firelogEventType;
    }

    @Override
    public final String toString() {
        String str = this.libraryName;
        boolean z = this.enableFirelog;
        int i = this.firelogEventType;
        // The extra 116 only sizes the initial buffer, and StringBuilder grows if the text turns
        // out longer.
        StringBuilder sb = new StringBuilder(str.length() + 116);
        sb.append("MLKitLoggingOptions{libraryName=");
        sb.append(str);
        sb.append(", enableFirelog=");
        sb.append(z);
        sb.append(", firelogEventType=");
        sb.append(i);
        sb.append("}");
        return sb.toString();
    }
}
