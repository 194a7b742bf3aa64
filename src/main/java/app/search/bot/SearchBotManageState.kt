/*
 * Immutable snapshot for managing search bots: the entries data, active and recoverable item
 * lists, language, a refresh flag, a generation counter and a loading flag.
 */
package app.search.bot

import com.lanmerex.search.domain.SearchEntriesData

data class SearchBotManageState(
    val searchEntriesData: SearchEntriesData = SearchEntriesData(),
    val activeItems: List<SearchBotManageItem> = emptyList(),
    val recoverableItems: List<SearchBotManageItem> = emptyList(),
    val dataLanguage: String? = null,
    val requiresRefreshBeforeSearch: Boolean = false,
    val authoritativeListGeneration: Long = 0L,
    val isLoading: Boolean = false,
) {
    val activeItemCount: Int
        get() = activeItems.size

    /**
     * True when either list has items, so a state holding only recoverable items still counts as
     * non-empty.
     */
    fun hasItems(): Boolean = activeItems.isNotEmpty() || recoverableItems.isNotEmpty()

    val hasDataLanguage: Boolean
        get() = dataLanguage != null
}
