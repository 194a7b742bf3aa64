package app.search2

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Applies every rule on the worker dispatcher rather than the caller's context.
 */
internal class RiskRuleEngine(
    private val rules: List<ListBuilder>,
    private val workerDispatcher: CoroutineDispatcher,
) : ResultFormatter {
    override suspend fun format(serviceId: String, query: String, sessionId: String, items: List<Any?>): List<Any?> = withContext(workerDispatcher) {
        // Rules run in list order, each receiving the previous rule's output; an empty list
        // returns items unchanged. The rules take sessionId before query, so query and sessionId
        // reach them in swapped places; the rules here read neither.
        rules.fold(items) { current, rule ->
            @Suppress("UNCHECKED_CAST") rule.filterItems(serviceId, query, sessionId, current as List<UnifiedSearchResultItem>)
        }
    }
}
