/*
 * The two query modes; page stores key their index, loads, retries and refreshes by this mode.
 */
package app.hashtags;

public enum QueryMode {
    NORMAL,
    SEARCH;

    private static final kotlin.enums.EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
