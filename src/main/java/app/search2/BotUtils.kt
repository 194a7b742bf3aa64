package app.search2

/**
 * Helpers of the search services: a bot's username in one form, and the built-in fallback service.
 */
object BotUtils {
    const val BUILT_IN_FALLBACK_ID = "built_in_fallback"

    /** The username without spaces, a leading "@" or a t.me link before it, in lower case. */
    fun normalizeUsername(username: String): String {
        return username.trim()
            .removePrefix("https://").removePrefix("http://")
            .removePrefix("t.me/").removePrefix("telegram.me/")
            .removePrefix("@")
            .trim()
            .lowercase(java.util.Locale.ROOT)
    }

    /** The app server's own search, which runs when no bot service answers. */
    fun builtInFallbackConfig(): SearchServiceConfig = SearchServiceConfig(
        serviceId = BUILT_IN_FALLBACK_ID,
        displayName = "",
        sourceKind = SourceType.FALLBACK,
        origin = SuggestionKind.BUILT_IN,
    )
}
