package app.search2

/**
 * Public view of an execution: id, query, services, bot sessions and optional fallback session.
 */
data class SearchExecutionState(
    val executionId: String,
    val query: String,
    val searchServices: List<SearchServiceConfig>,
    val botSessions: List<SearchServiceSessionRef>,
    val fallbackSession: SearchServiceSessionRef?
)
