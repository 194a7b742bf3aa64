/*
 * Enum whose constants each carry a fixed lowercase string label, returned by getLabel for use as
 * a stage name.
 */
package app.analytics;

public enum LaunchStage {
    VIEW_INFLATE("view_inflate"),
    NETWORK("network"),
    Init("init")
    ;

    private final String label;

    LaunchStage(String label) {
        this.label = label;
    }

    public final String getLabel() {
        return this.label;
    }

    private static final kotlin.enums.EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
