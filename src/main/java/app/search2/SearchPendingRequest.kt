package app.search2

import o0Oo0OOo.o00oO0o_2

/**
 * A new request starts awaiting its request message, with all message ids null.
 */
private data class SearchPendingRequest(
    val sessionId: String,
    val serviceId: String,
    val dialogId: Long,
    val query: String,
    val phase: AuditPhase,
    val topicId: Long = 0,
    val requestOrder: Long,
    val createdAt: Long = System.currentTimeMillis(),
    val stage: SessionStage = SessionStage.AWAITING_REQUEST_MESSAGE,
    val requestLocalMessageId: Int? = null,
    val requestServerMessageId: Int? = null,
    val requestMessageDate: Int? = null,
    val replyMessageId: Int? = null,
    val timeoutJob: o00oO0o_2? = null,
)
