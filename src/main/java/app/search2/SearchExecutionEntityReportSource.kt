package app.search2

/**
 * Holds a search query with its sessions and an insertion-ordered set of entity keys already
 * reported.
 */
internal data class SearchExecutionEntityReportSource(
    val query: String,
    val sessions: List<Any>,
    val reportedEntityKeys: MutableSet<Any> = linkedSetOf(),
)
