package app.search2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Two session steps: the start handshake, then the search query.
 */
enum SessionStep {
    START_HANDSHAKE,
    SEARCH_QUERY;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
