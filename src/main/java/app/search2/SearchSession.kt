package app.search2

/** 搜索会话状态。 */
data class SearchSession(
    val sessionId: String,
    val query: String,
    val stage: SearchState = SearchState.IDLE,
    val dialogId: Long? = null,
    val requestMessageId: Int? = null,
    val replyMessageId: Int? = null,
    val pendingControlAction: PagerAction? = null,
    val controls: SearchReplyControls = SearchReplyControls(),
    val candidates: List<@JvmWildcard Any?> = emptyList(),
    val resultItems: List<@JvmWildcard Any?> = emptyList(),
    val resultGeneration: Long = 0,
    val resultRevision: Long = 0,
    val updatedResultKey: String? = null,
    val lastReplyPreview: String? = null,
    val canLoadMore: Boolean = false,
    val noMoreData: Boolean = false,
    val failure: SearchSessionFailure? = null,
)
