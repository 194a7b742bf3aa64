/*
 * Enum of peer kinds; unlike ChatType it includes USER, keeps an UNKNOWN fallback and caches
 * ENTRIES.
 */
package app.search2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PeerType {
    USER,
    BOT,
    GROUP,
    CHANNEL,
    UNKNOWN;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
}
