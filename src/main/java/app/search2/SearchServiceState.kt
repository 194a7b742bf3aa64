package app.search2

/** The sessions that one search service holds now. */
data class SearchServiceState(
    val serviceId: String,
    val sessions: List<SearchSession> = emptyList(),
)
