/*
 * Records one outstanding search request and its reply-tracking state, including an optional
 * timeout job. All fields are val, so any update needs a new instance, for example via copy.
 */
package app.search2

import kotlinx.coroutines.Job

internal data class SearchPendingRequest(
    val sessionId: String,
    val serviceId: String,
    val dialogId: Long,
    val query: String,
    val stage: SessionStep,
    val topicId: Long = 0,
    val requestOrder: Long,
    val createdAt: Long = System.currentTimeMillis(),
    val phase: ReplyState = ReplyState.AWAITING_REQUEST_MESSAGE,
    val requestLocalMessageId: Int? = null,
    val requestServerMessageId: Int? = null,
    val requestMessageDate: Int? = null,
    val replyMessageId: Int? = null,
    val timeoutJob: Job? = null,
)
