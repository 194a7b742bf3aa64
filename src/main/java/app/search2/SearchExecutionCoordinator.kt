/*
 * Internal record of one search execution: query, risk-word snapshot, services, bot sessions and
 * fallback details. The two flags default to false, and the fallback session and report source
 * default to null.
 */
package app.search2

internal data class SearchExecutionCoordinator(
    val executionId: String,
    val query: String,
    val riskWordsSnapshot: SearchRiskWordManager.RiskWordSnapshot,
    val searchServices: List<SearchServiceConfig>,
    val botSessions: List<SearchServiceSessionRef>,
    val initialPublicationReleased: Boolean = false,
    val fallbackTriggered: Boolean = false,
    val fallbackSession: SearchServiceSessionRef? = null,
    val entityReportSource: SearchExecutionEntityReportSource? = null
) {
    /**
     * Drops the risk-word snapshot, both flags and the entity report source, which the returned
     * state has no field for.
     */
    fun toSearchExecutionState(): SearchExecutionState {
        return SearchExecutionState(
            executionId = executionId,
            query = query,
            searchServices = searchServices,
            botSessions = botSessions,
            fallbackSession = fallbackSession
        )
    }
}
