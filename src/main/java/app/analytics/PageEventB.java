package app.analytics;

/**
 * Each constant carries a distinct fixed integer page id, returned by getPageId; the ids run
 * consecutively in declaration order, from 400101 to 400107.
 */
public enum PageEventB {
    SEARCH_PAGE(400101),
    CHAT_HISTORY_PAGE(400102),
    COLLECT_PAGE(400103),
    PLAY_PAGE(400104),
    CHAT_PAGE(400105),
    PLAYLIST_PAGE(400106),
    ADD_PLAYLIST_PAGE(400107)
    ;

    private final int pageId;

    PageEventB(int pageId) {
        this.pageId = pageId;
    }

    public final int getPageId() {
        return this.pageId;
    }

    private static final kotlin.enums.EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
