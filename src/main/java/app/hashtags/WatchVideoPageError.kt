package app.hashtags

internal data class WatchVideoPageError(
    val stage: LoadType,
    val retryable: Boolean,
    val timedOut: Boolean = false
)
