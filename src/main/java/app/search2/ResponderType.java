/*
 * Says who answers a search: a bot or the fallback path.
 */
package app.search2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ResponderType {
    BOT,
    FALLBACK;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
