/*
 * Enum of chat kinds with an UNKNOWN fallback; ENTRIES caches the values as Kotlin enum entries.
 */
package app.search2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * 聊天类型
 */
public enum ChatType {
    GROUP,
    CHANNEL,
    BOT,
    UNKNOWN;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
}
