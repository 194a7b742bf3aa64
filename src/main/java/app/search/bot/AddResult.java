/*
 * Lists the four outcomes of an add attempt; the entries list is built from values().
 */
package app.search.bot;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AddResult {
    ADDED,
    RESTORED,
    DUPLICATE_ACTIVE,
    LIMIT_REACHED;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
