/*
 * Immutable pair of an on/off flag and a millisecond timestamp, fixed at construction and only
 * read through the getters.
 */
package account.ui;

public final class PrefState {
    private final boolean enabled;
    private final long timeMillis;

    public PrefState(boolean enabled, long timeMillis) {
        this.enabled = enabled;
        this.timeMillis = timeMillis;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final long getTimeMillis() {
        return timeMillis;
    }
}
