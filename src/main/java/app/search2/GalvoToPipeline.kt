/*
 * Filters and reorders search results by content classification and then hands formatting to a
 * wrapped formatter, all on a worker dispatcher. Each item is summarized and the whole batch is
 * classified in one call. If that call fails to give one classification per item, the full list is
 * formatted by the legacy pipeline without any filtering. Otherwise each item is kept, dropped or
 * downranked according to its label and the optional policy. Only the kept items are formatted,
 * and the downranked items are appended after them unformatted.
 */
package app.search2

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class GalvoToPipeline(
    private val galvoToService: SearchClassifier,
    private val policy: PhraseRiskFilter?,
    private val legacyPipeline: ResultFormatter,
    private val workerDispatcher: CoroutineDispatcher
) : ResultFormatter {

    override suspend fun format(
        serviceId: String,
        query: String,
        sessionId: String,
        items: List<Any?>
    ): List<Any?> {
        // The classification and both legacy format calls run on workerDispatcher, and the caller
        // suspends until the result is ready.
        return withContext(workerDispatcher) {
            // An empty list returns at once, without calling the classifier or the formatter.
            if (items.isEmpty()) {
                return@withContext items
            }

            @Suppress("UNCHECKED_CAST")
            items as List<UnifiedSearchResultItem>
            val summaries = items.map(SearchResultFactory::buildSummary)
            val classifications = galvoToService.classifyAll(summaries)
            // Classifications are matched to items by position, so a null batch or a size mismatch
            // would misalign them.
            if (classifications == null || classifications.size != items.size) {
                return@withContext legacyPipeline.format(serviceId, query, sessionId, items) as List<Any?>
            }

            // Example: labels [SAFE, ADS, other] with the policy returning DOWNRANK give
            // kept=[item0] and downranked=[item2], and the result is format([item0]) + [item2].
            val kept = ArrayList<Any?>()
            val downranked = ArrayList<Any?>()

            classifications.forEachIndexed { index, classification ->
                val item = items[index]
                when {
                    // An item whose own classification is null is kept.
                    classification == null -> kept += item
                    // Sensitive and ADS labels drop the item outright, before any policy is
                    // consulted.
                    SearchClassifier.isSensitive(classification.label) -> Unit
                    classification.label == ContentCategory.ADS -> Unit
                    classification.label == ContentCategory.SAFE -> kept += item
                    else -> {
                        // resolveAction takes no item, so every item with a non-safe label gets
                        // the same decision. A null policy or any other action keeps the item.
                        when (policy?.resolveAction()) {
                            FilterAction.HIDE -> Unit
                            FilterAction.DOWNRANK -> downranked += item
                            else -> kept += item
                        }
                    }
                }
            }

            // Downranked items go after the formatted kept items.
            (if (kept.isEmpty()) emptyList<Any?>() else legacyPipeline.format(serviceId, query, sessionId, kept) as List<*>) + downranked
        }
    }
}
