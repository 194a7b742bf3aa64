/*
 * Runs paged fallback searches for each session on an IO coroutine scope and delivers the merged
 * item lists through callbacks on the main dispatcher. Starting or updating a session resets its
 * state and fetches offset 0, while loading more reuses the stored offset and appends to the
 * stored items. Each launch takes a fresh sequence token for its session, and results or errors
 * are delivered only while that token is still the session's current one. onSearchEnd cancels the
 * whole scope, so it ends the instance's use.
 */
package app.search2

import app.dispatch.DispatcherSet
import app.search.ExploreSearchApi
import com.lanmerex.explore.bean.ExploreSearchRequest
import com.lanmerex.explore.bean.SearchCategoryResponse
import com.lanmerex.explore.bean.SessionSt
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class SearchSessionRepository(
    private val searchFallbackApi: ExploreSearchApi,
    private val dispatchers: DispatcherSet,
    private val resultMapper: SearchResultBuilder = SearchResultBuilder()
) : FallbackSearchEngine {
    /**
     * Paging cursor and accumulated items for one session; hasMore false makes onSearchResults
     * stop without a request.
     */
    private data class RequestState(
        val nextOffset: Int,
        val hasMore: Boolean,
        val items: List<UnifiedSearchResultItem>
    )

    /**
     * SupervisorJob keeps one session's failing job from cancelling the other sessions' jobs.
     */
    private val scope = CoroutineScope(SupervisorJob() + dispatchers.io)
    private val jobs = LinkedHashMap<String, Job>()
    private val requestStates = LinkedHashMap<String, RequestState>()
    /**
     * Latest token issued per session; a missing entry makes every in-flight result for that
     * session be dropped.
     */
    private val sessionTokens = LinkedHashMap<String, Long>()
    /**
     * One counter across all sessions, so no two launches in this instance share a token.
     */
    private var requestSequence = 0L

    override fun onSearchStart(
        serviceId: String,
        sessionId: String,
        query: String,
        onComplete: (SearchFallbackPage) -> Unit,
        onUpdate: (SearchFallbackPage) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        // Clears the old job, state and token so the first page replaces earlier results instead
        // of appending.
        onSearchError(sessionId)
        launchSearch(
            serviceId = serviceId,
            sessionId = sessionId,
            query = query,
            offset = 0,
            isFirstPage = true,
            onComplete = onComplete,
            onError = onError
        )
    }

    override fun onSearchResults(
        serviceId: String,
        sessionId: String,
        query: String,
        currentItems: List<Any?>,
        onComplete: (SearchFallbackPage) -> Unit,
        onUpdate: (SearchFallbackPage) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        val state = requestStates[sessionId]
        if (state == null || !state.hasMore) {
            // With no state or no further pages, the caller's items are returned as-is with
            // canLoadMore false and nothing is fetched.
            @Suppress("UNCHECKED_CAST") onComplete(SearchFallbackPage(items = currentItems as List<UnifiedSearchResultItem>, canLoadMore = false))
            return
        }
        // For example, after a first page with next = 20 and hasMore true, this fetches offset 20
        // and appends.
        launchSearch(
            serviceId = serviceId,
            sessionId = sessionId,
            query = query,
            offset = state.nextOffset,
            isFirstPage = false,
            onComplete = onComplete,
            onError = onError
        )
    }

    override fun onSearchUpdate(
        serviceId: String,
        sessionId: String,
        query: String,
        onComplete: (SearchFallbackPage) -> Unit,
        onUpdate: (SearchFallbackPage) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        onSearchError(sessionId)
        launchSearch(
            serviceId = serviceId,
            sessionId = sessionId,
            query = query,
            offset = 0,
            isFirstPage = true,
            onComplete = onComplete,
            onError = onError
        )
    }

    override fun onSearchEnd() {
        jobs.values.forEach { it.cancel() }
        jobs.clear()
        requestStates.clear()
        sessionTokens.clear()
        scope.cancel()
    }

    /**
     * Removing the token means any result still arriving for this session fails the token check
     * and is ignored.
     */
    override fun onSearchError(sessionId: String) {
        jobs.remove(sessionId)?.cancel()
        requestStates.remove(sessionId)
        sessionTokens.remove(sessionId)
    }

    private fun launchSearch(
        serviceId: String,
        sessionId: String,
        query: String,
        offset: Int,
        isFirstPage: Boolean,
        onComplete: (SearchFallbackPage) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        // Each request gets a fresh token; results of superseded requests are ignored.
        val requestToken = ++requestSequence
        // The token is stored before the old job is cancelled, so an old job already past its
        // network call still fails the check.
        sessionTokens[sessionId] = requestToken
        jobs.remove(sessionId)?.cancel()
        // If a session launches token 5 and then token 6, token 5's completion finds 6 stored and
        // delivers nothing.
        jobs[sessionId] = scope.launch {
            try {
                val response = searchFallbackApi.search(
                    ExploreSearchRequest(
                        query = query,
                        category = "all",
                        verified = false,
                        offset = offset,
                        limit = PAGE_SIZE
                    )
                )
                val items = resultMapper.searchSessions(
                    serviceId = serviceId,
                    sessionId = sessionId,
                    query = query,
                    sessions = response.flattenSessions(),
                    snapshotAt = requestToken
                )
                // State maps are updated and callbacks run on the main dispatcher.
                withContext(dispatchers.mainImmediate) {
                    if (sessionTokens[sessionId] != requestToken) return@withContext
                    applyResultIfCurrent(
                        sessionId = sessionId,
                        response = response,
                        incoming = items,
                        isFirstPage = isFirstPage,
                        requestToken = requestToken,
                        onComplete = onComplete
                    )
                }
            } catch (e: CancellationException) {
                // Cancellation is rethrown so a superseded or ended search is never reported
                // through onError.
                throw e
            } catch (e: Throwable) {
                withContext(dispatchers.mainImmediate) {
                    // Errors from superseded requests are dropped like their results.
                    if (sessionTokens[sessionId] == requestToken) {
                        onError(e)
                    }
                }
            }
        }
    }

    private fun applyResultIfCurrent(
        sessionId: String,
        response: SearchCategoryResponse,
        incoming: List<UnifiedSearchResultItem>,
        isFirstPage: Boolean,
        requestToken: Long,
        onComplete: (SearchFallbackPage) -> Unit
    ) {
        // Repeats the caller's check so this method stays correct if called from elsewhere.
        if (sessionTokens[sessionId] != requestToken) return
        val oldItems = requestStates[sessionId]?.items ?: emptyList()
        // The first page replaces stored items; a later page appends, so 20 stored plus 20
        // incoming gives 40.
        val mergedItems = if (isFirstPage) {
            incoming
        } else {
            oldItems + incoming
        }
        // The next offset comes from the response's next field rather than being computed from
        // PAGE_SIZE.
        requestStates[sessionId] = RequestState(
            nextOffset = response.next,
            hasMore = response.hasMore,
            items = mergedItems
        )
        onComplete(
            SearchFallbackPage(
                items = mergedItems,
                canLoadMore = response.hasMore
            )
        )
    }

    /**
     * Null category lists or null session lists count as empty; sessions keep category order.
     */
    private fun SearchCategoryResponse.flattenSessions(): List<SessionSt> {
        val result = ArrayList<SessionSt>()
        (sessions ?: emptyList()).forEach { categoryBean ->
            val sessionList = categoryBean.sessionList ?: emptyList()
            result.addAll(sessionList)
        }
        return result
    }

    private companion object {
        /**
         * Requested limit per page.
         */
        const val PAGE_SIZE = 20
    }
}
