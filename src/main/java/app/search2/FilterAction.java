/*
 * Three actions a filter can take on a result: keep it, hide it or downrank it.
 */
package app.search2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum FilterAction {
    KEEP,
    HIDE,
    DOWNRANK;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
