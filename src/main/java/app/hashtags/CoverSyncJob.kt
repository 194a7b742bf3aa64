/*
 * Applies any pending search request to the feed, then requests an initial page load tagged with
 * its revision.
 */
package app.hashtags

internal suspend fun coverSyncJob(
    feed: MessageSearchFeed,
    queryMode: QueryMode,
    request: MessageSearchFeed.SearchRequest?,
) {
    if (request != null) {
        handleSearchRequestFor(feed, request)
    }
    loadPageIfNeededFor(feed, queryMode, LoadType.INITIAL, request?.revision)
}
