/*
 * Carries one page of search items, a load-more flag and an optional updated key.
 */
package app.search2

data class SearchFallbackPage(
    val items: List<UnifiedSearchResultItem>,
    val canLoadMore: Boolean = false,
    val updatedResultKey: String? = null
)
