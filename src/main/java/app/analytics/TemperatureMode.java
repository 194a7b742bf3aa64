/*
 * Enum whose two constants each carry a fixed lowercase string label, returned by getLabel.
 */
package app.analytics;

public enum TemperatureMode {
    COLD("cold"),
    HOT("hot")
    ;

    private final String label;

    TemperatureMode(String label) {
        this.label = label;
    }

    public final String getLabel() {
        return this.label;
    }

    private static final kotlin.enums.EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
