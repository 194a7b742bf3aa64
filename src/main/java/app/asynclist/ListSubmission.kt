/*
 * Pairs a submitted list with an optional CompletableDeferred that publish, supersede and fail
 * complete as PUBLISHED, SUPERSEDED or exceptionally. With a null deferred they do nothing, and
 * after the first completion later calls have no effect.
 */
package app.asynclist

import kotlinx.coroutines.CompletableDeferred

/** 带可选确认回调的列表提交请求。 */
internal data class ListSubmission<T>(
    val submissionId: Long,
    val items: List<T>,
    val upstreamGeneration: Long?,
    val acknowledgement: CompletableDeferred<AckState>?,
) {
    /** 确认请求已作为最新输入发布。 */
    fun publish() {
        acknowledgement?.complete(AckState.PUBLISHED)
    }

    /** 确认请求已由较新提交取代。 */
    fun supersede() {
        acknowledgement?.complete(AckState.SUPERSEDED)
    }

    /** 报告发布处理失败。 */
    fun fail(cause: Throwable) {
        acknowledgement?.completeExceptionally(cause)
    }
}
