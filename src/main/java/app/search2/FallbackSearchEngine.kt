package app.search2

/**
 * The built-in search that runs when no bot service answers (SearchSessionRepository, on the app
 * server's /discovery/search): pages of results per session, handed back through the callbacks.
 */
interface FallbackSearchEngine {
    fun onSearchStart(
        serviceId: String,
        sessionId: String,
        query: String,
        extras: (SearchFallbackPage) -> Unit,
        onResult: (SearchFallbackPage) -> Unit,
        onError: (Throwable) -> Unit
    )

    fun onSearchResults(
        serviceId: String,
        sessionId: String,
        query: String,
        items: List<Any?>,
        extras: (SearchFallbackPage) -> Unit,
        onResult: (SearchFallbackPage) -> Unit,
        onError: (Throwable) -> Unit
    )

    fun onSearchUpdate(
        serviceId: String,
        sessionId: String,
        query: String,
        extras: (SearchFallbackPage) -> Unit,
        onResult: (SearchFallbackPage) -> Unit,
        onError: (Throwable) -> Unit
    )

    fun onSearchEnd()

    fun onSearchError(sessionId: String)
}
