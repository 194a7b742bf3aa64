package app.search2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Six lifecycle states of a search, from idle through searching to a ready result, timeout,
 * failure or closed.
 */
public enum SearchState {
    IDLE,
    SEARCHING,
    RESULT_READY,
    TIMEOUT,
    FAILED,
    CLOSED;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
