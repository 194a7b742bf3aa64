/*
 * Bundles an execution id, its entity report source and whether removed sessions should be
 * consumed.
 */
package app.search2

internal data class SearchEntityReportCommand(
    val executionId: String,
    val source: SearchExecutionEntityReportSource,
    val consumeRemovedSessions: Boolean
)
