package app.hashtags

internal data class WatchVideoPageMeta(
    val sessionKind: QueryMode,
    val query: String,
    val generation: Long,
    val initialLoading: Boolean,
    val refreshing: Boolean,
    val loadingMore: Boolean,
    val endReached: Boolean,
    val openBoundaryGroupKey: MessageKey?,
    val error: WatchVideoPageError?
)
