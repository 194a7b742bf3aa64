/*
 * Default state has no active services and BotUtils' built-in fallback configuration.
 */
package app.search2

data class SearchServiceManagerState(
    val activeSearchServices: List<SearchServiceConfig> = emptyList(),
    val fallbackSearchService: SearchServiceConfig = BotUtils.builtInFallbackConfig()
)
