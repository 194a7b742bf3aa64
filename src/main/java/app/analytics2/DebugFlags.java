/*
 * Holds one process-wide debug switch in a static field, read and set through the singleton; it
 * starts out false.
 */
package app.analytics2;

public final class DebugFlags {
    private static boolean enabled;
    public static final DebugFlags INSTANCE = new DebugFlags();

    private DebugFlags() {
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final void setEnabled(boolean value) {
        enabled = value;
    }
}
