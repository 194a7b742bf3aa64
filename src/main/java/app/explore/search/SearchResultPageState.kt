/*
 * Holds one immutable snapshot of a search result page: its ids, stage, items, revision, and its
 * loading, timeout and empty flags.
 */
package app.explore.search

import app.search2.SearchState

data class SearchResultPageState(
    val executionId: String,
    val serviceId: String,
    val sessionId: String?,
    val stage: SearchState,
    val items: List<Any>,
    val resultRevision: Long,
    val updatedResultKey: String?,
    val canLoadMore: Boolean,
    val isRefreshing: Boolean,
    val isLoadingMore: Boolean,
    val isTimeout: Boolean,
    val isEmpty: Boolean,
    val query: String
)
