/*
 * Describes one search source; construction checks source-specific rules and throws
 * IllegalArgumentException when one fails.
 */
package app.search2

import com.lanmerex.search.domain.SearchBotParserRules

data class SearchServiceConfig(
    val entryId: Long? = null,
    val serviceId: String,
    val displayName: String,
    val sourceKind: SourceType,
    val origin: SuggestionKind,
    val username: String? = null,
    val botUserId: Long? = null,
    val parserRules: SearchBotParserRules = SearchBotRules.rules
) {
    init {
        when (sourceKind) {
            // Bot sources need a username that is not blank, so null, empty or whitespace-only
            // values fail.
            SourceType.TELEGRAM_BOT -> require(!username.isNullOrBlank()) {
                "Telegram bot search service requires username"
            }

            // Fallback sources are accepted only with origin BUILT_IN.
            SourceType.FALLBACK -> require(origin == SuggestionKind.BUILT_IN) {
                "Fallback search service must be built-in"
            }
        }
    }
}
