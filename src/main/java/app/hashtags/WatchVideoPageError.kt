/*
 * Failed page load record; loadType and isTimeout merely alias stage and timedOut.
 */
package app.hashtags

data class WatchVideoPageError(
    val stage: LoadType,
    val retryable: Boolean,
    val timedOut: Boolean = false
) {
    val loadType: LoadType get() = stage
    val isTimeout: Boolean get() = timedOut
}
