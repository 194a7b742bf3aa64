/*
 * Enum of where search results come from, a Telegram bot or a fallback, with cached ENTRIES.
 */
package app.search2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * ==================== 搜索来源类型 ====================
 */
public enum SourceType {
    TELEGRAM_BOT,
    FALLBACK;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
}
