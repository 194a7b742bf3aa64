/*
 * The three kinds of list load: the first load, a refresh, and a load of more items.
 */
package app.hashtags;

public enum LoadType {
    INITIAL,
    REFRESH,
    LOAD_MORE;

    private static final kotlin.enums.EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
