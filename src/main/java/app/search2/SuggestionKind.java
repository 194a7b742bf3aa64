/*
 * Three sources of a suggestion: recommended, custom or built in.
 */
package app.search2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SuggestionKind {
    RECOMMENDED,
    CUSTOM,
    BUILT_IN;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
