/*
 * Snapshot of a watch-video page session: query, generation, separate flags for initial load,
 * refresh and load-more, an end marker, the open boundary group key, an optional error and posts
 * defaulting to empty.
 */
package app.hashtags

data class WatchVideoPageMeta(
    val sessionKind: QueryMode,
    val query: String,
    val generation: Long,
    val initialLoading: Boolean,
    val refreshing: Boolean,
    val loadingMore: Boolean,
    val endReached: Boolean,
    val openBoundaryGroupKey: MessageKey?,
    val error: WatchVideoPageError?,
    val posts: List<Post> = emptyList()
) {
    /** The names that the watch-video page reads these by. */
    val kind: QueryMode get() = sessionKind
    val loading: Boolean get() = initialLoading
    val groupKey: MessageKey? get() = openBoundaryGroupKey
}
