package app.hashtags;

public interface SearchPageFetcher {
    /**
     * The continuation argument makes this a suspending call; offsetRate and offsetId together
     * give the paging position.
     */
    Object fetchSearch(long peerId, String query, int offsetRate, int offsetId, int limit, o0OOooo.OooO0o0_2 continuation);
}
