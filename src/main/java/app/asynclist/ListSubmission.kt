package app.asynclist

import app.acknowledgement.SubmissionAcknowledgement

/** 带可选确认回调的列表提交请求。 */
internal data class ListSubmission<T>(
    val id: Long,
    val items: List<T>,
    val upstreamGeneration: Long?,
    val acknowledgement: SubmissionAcknowledgement?,
) {
    /** 确认请求已作为最新输入发布。 */
    fun publish() {
        // With a null acknowledgement this and the other callbacks do nothing.
        acknowledgement?.acknowledge(AckState.PUBLISHED)
    }

    /** 确认请求已由较新提交取代。 */
    fun supersede() {
        acknowledgement?.acknowledge(AckState.SUPERSEDED)
    }

    /** 报告发布处理失败。 */
    fun fail(cause: Throwable) {
        acknowledgement?.fail(cause)
    }
}
