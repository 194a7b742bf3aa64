/*
 * Runs paged search sessions through a fallback search engine, while the base session manager
 * holds each session's state. Each public entry point first looks up the session and moves it to
 * SEARCHING through updateSession, and only then calls the engine with callbacks. Those callbacks
 * either store a page through withResults or mark the session FAILED through failedState. If the
 * lookup or the update yields null, the entry point returns false and never calls the engine.
 * Exceptions thrown synchronously by the engine call are caught and turn the session into FAILED.
 */
package app.search2

internal class PageSearchSession(
    config: SearchServiceConfig,
    private val fallbackAdapter: FallbackSearchEngine,
    resultCallback: ResultCallback2?
) : BaseSessionManager(
    config = config,
    sessionListener = resultCallback
), TextMatcher, StateListener {

    override fun onAttach() = Unit

    override fun dispose() {
        fallbackAdapter.onSearchEnd()
    }

    override fun onDetach() = Unit

    /**
     * The engine is told through onSearchError before the base class archives the session,
     * whatever the base result turns out to be.
     */
    override fun archiveSession(sessionId: String): Boolean {
        fallbackAdapter.onSearchError(sessionId)
        return super.archiveSession(sessionId)
    }

    /**
     * The engine is notified before the removal is attempted, even if no such session exists.
     */
    override fun removeSession(sessionId: String): Boolean {
        fallbackAdapter.onSearchError(sessionId)
        return super.removeSession(sessionId)
    }

    /**
     * The session used here is the snapshot taken before the update, so the engine is given the
     * query as it stood then. fetchPage is run in start mode.
     */
    override fun isNextPage(sessionId: String): Boolean {
        val session = findSession(sessionId) ?: return false
        updateSession(sessionId, ::resetToSearching) ?: return false
        fetchPage(session = session, isNextPage = true)
        return true
    }

    /**
     * Only NEXT_PAGE is handled. The engine receives the session's current resultItems, and a
     * synchronous throw marks the session failed and yields false.
     */
    override fun matches(sessionId: String, action: PagerAction): Boolean {
        if (action != PagerAction.NEXT_PAGE) {
            return false
        }
        val session = findSession(sessionId) ?: return false

        updateSession(sessionId, ::withSearching) ?: return false
        return runCatching {
            fallbackAdapter.onSearchResults(
                serviceId = config.serviceId,
                sessionId = sessionId,
                query = session.query,
                items = session.resultItems,
                extras = { onPageResultFor(sessionId, session, it) },
                onResult = { onNextPageResult(sessionId, session, it) },
                onError = { onPageErrorFor(sessionId, it) }
            )
        }.fold(
            onSuccess = { true },
            onFailure = {
                failSession(sessionId, it.message)
                false
            }
        )
    }

    /**
     * Existing results are kept while the same query is reissued in update mode.
     */
    override fun isLink(sessionId: String): Boolean {
        val session = findSession(sessionId) ?: return false
        updateSession(sessionId, ::restartSearch) ?: return false
        fetchPage(session = session, isNextPage = false)
        return true
    }

    /**
     * Unlike the other entry points, this fetch uses the session returned by advancePage, which
     * holds an empty result list.
     */
    override fun isAd(sessionId: String): Boolean {
        findSession(sessionId) ?: return false

        val session = updateSession(sessionId, ::advancePage) ?: return false
        fetchPage(session = session, isNextPage = false)
        return true
    }

    private fun fetchPage(
        session: SearchSession,
        isNextPage: Boolean
    ) {
        // Both the extras callback and onResult store the page, so whichever one the engine
        // invokes replaces the session's results.
        runCatching {
            val onNext: (SearchFallbackPage) -> Unit = { onPageResult(session, it) }
            val onError: (Throwable) -> Unit = { onPageError(session, it) }
            if (isNextPage) {
                fallbackAdapter.onSearchStart(
                    serviceId = config.serviceId,
                    sessionId = session.sessionId,
                    query = session.query,
                    extras = { onPageResultAgain(session, it) },
                    onResult = onNext,
                    onError = onError
                )
            } else {
                fallbackAdapter.onSearchUpdate(
                    serviceId = config.serviceId,
                    sessionId = session.sessionId,
                    query = session.query,
                    extras = { onPageResultAgain(session, it) },
                    onResult = onNext,
                    onError = onError
                )
            }
        }.onFailure { throwable ->
            failSession(session.sessionId, throwable.message)
        }
    }

    private fun storePage(
        sessionId: String,
        query: String,
        page: SearchFallbackPage
    ) {
        // updateSession applies withResults to the stored session, so a page replaces that
        // session's state.
        updateSession(sessionId) { withResults(page, it) }
    }

    private fun withResults(
        page: SearchFallbackPage,
        session: SearchSession
    ): SearchSession {
        // At most 200 results are kept; more can load only while below that cap.
        val finiteItems =
            if (page.items.size <= 200) page.items else page.items.take(
                200
            )
        // Example: a 250-item page keeps its first 200 items, and canLoadMore becomes false even
        // if the page allowed more, so noMoreData is true.
        val canLoadMore = page.canLoadMore &&
                finiteItems.size < 200
        // The results are replaced, not appended. The revision is incremented so that each new
        // result set is distinct, and any earlier failure is cleared.
        return session.copy(
            stage = SearchState.RESULT_READY,
            resultItems = finiteItems,
            resultRevision = session.resultRevision + 1,
            updatedResultKey = page.updatedResultKey,
            canLoadMore = canLoadMore,
            noMoreData = !canLoadMore,
            failure = null
        )
    }

    /**
     * The current results, revision and key stay in place; only loading more is switched off.
     */
    private fun withSearching(session: SearchSession): SearchSession {
        return session.copy(
            stage = SearchState.SEARCHING,
            canLoadMore = false,
            failure = null
        )
    }

    private fun onPageResult(session: SearchSession, page: SearchFallbackPage) {
        storePage(session.sessionId, session.query, page)
    }

    private fun onPageResultAgain(session: SearchSession, page: SearchFallbackPage) {
        storePage(session.sessionId, session.query, page)
    }

    private fun onPageError(session: SearchSession, throwable: Throwable) {
        failSession(session.sessionId, throwable.message)
    }

    private fun onNextPageResult(
        sessionId: String,
        session: SearchSession,
        page: SearchFallbackPage
    ) {
        storePage(sessionId, session.query, page)
    }

    private fun onPageResultFor(sessionId: String, session: SearchSession, page: SearchFallbackPage) {
        storePage(sessionId, session.query, page)
    }

    private fun onPageErrorFor(sessionId: String, throwable: Throwable) {
        failSession(sessionId, throwable.message)
    }

    private fun failSession(sessionId: String, message: String?) {
        updateSession(sessionId) { failedState(message, it) }
    }

    /**
     * The results stay in place, while the stage becomes FAILED with an EXECUTION failure that
     * carries the engine's message, which may be null.
     */
    private fun failedState(message: String?, session: SearchSession): SearchSession {
        return session.copy(
            stage = SearchState.FAILED,
            canLoadMore = false,
            failure = SearchSessionFailure(
                kind = FailureKind.EXECUTION,
                message = message
            )
        )
    }

    private fun resetToSearching(session: SearchSession): SearchSession {
        return session.copy(
            stage = SearchState.SEARCHING,
            canLoadMore = false,
            failure = null
        )
    }

    private fun restartSearch(session: SearchSession): SearchSession {
        return session.copy(
            stage = SearchState.SEARCHING,
            canLoadMore = false,
            failure = null
        )
    }

    /**
     * The results and the key are cleared and the revision is bumped, so the previous page's data
     * cannot appear while the next fetch is pending.
     */
    private fun advancePage(session: SearchSession): SearchSession {
        return session.copy(
            stage = SearchState.SEARCHING,
            resultItems = emptyList(),
            resultRevision = session.resultRevision + 1,
            updatedResultKey = null,
            canLoadMore = false,
            noMoreData = false,
            failure = null
        )
    }
}
