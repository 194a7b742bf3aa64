package app.analytics;

/**
 * Each constant carries a distinct fixed integer page id, returned by getPageId; the ids run
 * consecutively in declaration order, from 400201 to 400207.
 */
public enum PageEventA {
    SEARCH_PAGE(400201),
    CHAT_HISTORY_PAGE(400202),
    COLLECT_PAGE(400203),
    PLAY_PAGE(400204),
    CHAT_PAGE(400205),
    PLAYLIST_PAGE(400206),
    LIKE_PAGE(400207)
    ;

    private final int pageId;

    PageEventA(int pageId) {
        this.pageId = pageId;
    }

    public final int getPageId() {
        return this.pageId;
    }

    private static final kotlin.enums.EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
