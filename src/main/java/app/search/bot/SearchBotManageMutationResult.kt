/*
 * Holds the result of a search-bot manage change: its kind, the new state and an optional item.
 */
package app.search.bot

data class SearchBotManageMutationResult(
    val kind: AddResult,
    val state: SearchBotManageState,
    val item: SearchBotManageItem? = null
)
