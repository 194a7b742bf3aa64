/*
 * Filters a result list: bot-sourced items that are marked explicit or match a compiled phrase are
 * dropped in mode 1 or moved to the end in mode 2, while all other items keep their order.
 */
package app.search2

import text.match.CompiledPhrases

// phraseFilterMode: 0 = off, 1 = hide, 2 = downrank
class PhraseRiskFilter(
    private val compiledPhrases: CompiledPhrases,
    private val phraseFilterMode: Int
) : ListBuilder {

    /**
     * Any mode other than 1 or 2, including 0, maps to KEEP.
     */
    fun resolveAction(): FilterAction {
        return when (phraseFilterMode) {
            1 -> FilterAction.HIDE
            2 -> FilterAction.DOWNRANK
            else -> FilterAction.KEEP
        }
    }

    override fun filterItems(
        serviceId: String,
        sessionId: String,
        query: String,
        items: List<UnifiedSearchResultItem>
    ): List<UnifiedSearchResultItem> {
        // Mode 0 or an empty list returns the input list itself, not a copy.
        if (phraseFilterMode == 0 || items.isEmpty()) return items
        val keep = ArrayList<UnifiedSearchResultItem>(items.size)
        val downranked = ArrayList<UnifiedSearchResultItem>()
        for (item in items) {
            if (item.sourceKind != ResponderType.BOT) {
                keep.add(item)
                continue
            }
            val phrase = SearchResultFactory.findMatch(item, compiledPhrases)
            val shouldRestrict = item.explicitContent || phrase != null
            if (!shouldRestrict) {
                keep.add(item)
                continue
            }
            when (phraseFilterMode) {
                1 -> {
                    // hidden: dropped from the results
                }

                2 -> downranked.add(item)
                else -> keep.add(item)
            }
        }
        // Downranked items follow every kept item in their original relative order. For example,
        // [a, botX, b] with botX flagged becomes [a, b, botX].
        return if (downranked.isEmpty()) keep else keep + downranked
    }
}
