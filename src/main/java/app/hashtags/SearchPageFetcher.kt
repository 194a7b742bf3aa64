package app.hashtags

interface SearchPageFetcher {
    /**
     * A suspending call; offsetRate and offsetId together give the paging position.
     */
    suspend fun fetchSearch(peerId: Long, query: String, offsetRate: Int, offsetId: Int, limit: Int): WatchVideoTelegramPage
}
