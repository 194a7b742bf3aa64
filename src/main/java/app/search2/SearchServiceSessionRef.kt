package app.search2

/**
 * One search service's session within a search execution: the service it runs and the session
 * that MessageSessionManager keys its replies by.
 */
data class SearchServiceSessionRef(
    val serviceId: String,
    val sessionId: String,
)
