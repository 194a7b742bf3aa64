/*
 * Value object for one policy revision made of a settings revision, a thresholds revision and an
 * enabled flag. The key string is built once in the constructor, and equality and hashing use the
 * same three fields, so equal objects share a key.
 */
package app.search2;

public final class PolicyRevision {
    private final boolean enabledState;
    private final String key;
    private final long settingsRevision;
    private final long thresholdsRevision;

    public PolicyRevision(long settingsRevision, long thresholdsRevision, boolean enabledState) {
        this.settingsRevision = settingsRevision;
        this.thresholdsRevision = thresholdsRevision;
        this.enabledState = enabledState;
        // Joins the fields with colons and writes the flag as 1 or 0. For example, revisions 12
        // and 3 with the flag enabled give "12:3:1".
        this.key =
                settingsRevision
                        + ":"
                        + thresholdsRevision
                        + ":"
                        + (enabledState ? 1 : 0);
    }

    public final String getKey() {
        return this.key;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PolicyRevision)) {
            return false;
        }
        PolicyRevision policyRevision = (PolicyRevision) other;
        // Compares the raw fields, not the key, with a field-by-field check that ends at the flag.
        if (this.settingsRevision != policyRevision.settingsRevision) {
            return false;
        }
        if (this.thresholdsRevision != policyRevision.thresholdsRevision) {
            return false;
        }
        return this.enabledState == policyRevision.enabledState;
    }

    @Override
    public int hashCode() {
        // Uses the usual 31-multiplier combination. For example, settings 1, thresholds 2 and
        // false give (1*31+2)*31+1237 = 2260.
        return (((Long.hashCode(this.settingsRevision) * 31)
                        + Long.hashCode(this.thresholdsRevision))
                * 31)
                + Boolean.hashCode(this.enabledState);
    }

    @Override
    public String toString() {
        return "GalvoToPolicyRevision(settingsRevision="
                + this.settingsRevision
                + ", thresholdsRevision="
                + this.thresholdsRevision
                + ", enabledState="
                + this.enabledState
                + ")";
    }
}
