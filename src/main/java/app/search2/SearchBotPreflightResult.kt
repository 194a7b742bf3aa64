/*
 * Pairs a resolved bot search service with start-needed and archive-after-creation flags.
 */
package app.search2

data class SearchBotPreflightResult(
    val resolvedBotSearchService: ResolvedBotSearchService,
    val needsStart: Boolean,
    val archiveDialogAfterCreation: Boolean
)
