package app.search2

/** What a session is started with: the risk-control pipeline that filters its results. */
data class SearchSessionContext(
    val riskControlPipeline: ResultFormatter = NoOpFilter.INSTANCE,
)
