/*
 * Removes search results from bots whose content matches any of the compiled phrases and keeps
 * every other item in its original order; with no phrases the input list itself is returned.
 */
package app.search2

import text.match.CompiledPhrases

class BotMessageFilter(
    private val compiledPhrases: CompiledPhrases,
) : ListBuilder {
    override fun filterItems(
        serviceId: String,
        sessionId: String,
        query: String,
        items: List<UnifiedSearchResultItem>,
    ): List<UnifiedSearchResultItem> {
        if (compiledPhrases.isEmpty) {
            return items
        }
        val filtered = ArrayList<UnifiedSearchResultItem>(items.size)
        for (item in items) {
            // Items not from a bot always pass, whatever they contain.
            if (item.sourceKind != ResponderType.BOT) {
                filtered += item
                continue
            }
            if (SearchResultFactory.findMatch(item, compiledPhrases) == null) {
                filtered += item
            }
        }
        return filtered
    }
}
