package app.hashtags

import app.asynclist.ListEmission
import app.dispatch.DispatcherSet
import com.lanmerex.watchvideo.WatchVideoTelegramDataException
import feedevents.FeedEvent
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.telegram.messenger.MessageObject
import shield.MessageShieldService

/**
 * The watch-video page's store for one dialog: the normal tab pages through the dialog's videos,
 * the search tab through those whose text matches the query. Each page is classified (ads left
 * out) and grouped into posts; every change is published in the index, one meta per tab.
 * State changes run on the main thread.
 */
class MessageSearchFeed(
    private val account: Int,
    private val dialogId: Long,
    private val search: SearchPageFetcher,
    private val classifier: MessageClassifier,
    private val groupBuilder: MessageGroupBuilder,
    private val shieldService: MessageShieldService,
    private val dispatchers: DispatcherSet,
) : PageStore {
    /** A search query as the page set it, with the revision that it was set at. */
    data class SearchRequest(val query: String, val revision: Long)

    /** A plan that videoKeyCollectJob hands on through its channel; no file of the tree reads members of it. */
    class CompletionPlan

    /** The videos that one tab's loaded pages hold, and where its next page starts. */
    private class Tab {
        var query = ""
        var generation = 0L
        var messages: List<MessageObject> = emptyList()
        var nextOffsetId = 0
        var job: Job? = null
    }

    private val scope = CoroutineScope(SupervisorJob() + dispatchers.mainImmediate)
    private val cache = ClassifierCache()
    private val tabs = QueryMode.values().associateWith { Tab() }
    private val index = MutableStateFlow(QueryMode.values().associateWith { emptyMeta(it, "", 0L) })
    private val events = MutableSharedFlow<FeedEvent>(extraBufferCapacity = 16)
    private var revision = 0L
    private var closed = false

    override fun getIndex(): StateFlow<Map<QueryMode, WatchVideoPageMeta>> = index

    override fun getEvents(): Flow<FeedEvent> = events

    /** Starts the tab's first page unless one is loading; the flow hands on the tab's posts. */
    override fun load(mode: QueryMode): Flow<ListEmission<Post>> {
        if (tabs.getValue(mode).job?.isActive != true) {
            launch(mode) { loadPage(mode, LoadType.INITIAL, null) }
        }
        var version = 0L
        return index.map { ListEmission.ListSnapshot(version++, it.getValue(mode).posts, it.getValue(mode).generation) }
    }

    override fun loadMore(mode: QueryMode) {
        val meta = index.value.getValue(mode)
        if (tabs.getValue(mode).job?.isActive == true || meta.endReached || meta.groupKey == null) return
        launch(mode) { loadPage(mode, LoadType.LOAD_MORE, null) }
    }

    override fun refresh(mode: QueryMode) {
        tabs.getValue(mode).job?.cancel()
        launch(mode) { loadPage(mode, LoadType.REFRESH, null) }
    }

    override fun retry(mode: QueryMode) {
        when (index.value.getValue(mode).error?.stage) {
            LoadType.LOAD_MORE -> launch(mode) { loadPage(mode, LoadType.LOAD_MORE, null) }
            LoadType.REFRESH -> refresh(mode)
            else -> launch(mode) { loadPage(mode, LoadType.INITIAL, null) }
        }
    }

    /** A new query empties the search tab and loads its first page (none for a blank query). */
    override fun setQuery(raw: String) {
        val query = raw.trim()
        if (closed || query == tabs.getValue(QueryMode.SEARCH).query) return
        val request = SearchRequest(query, ++revision)
        tabs.getValue(QueryMode.SEARCH).job?.cancel()
        launch(QueryMode.SEARCH) { coverSyncJob(this@MessageSearchFeed, QueryMode.SEARCH, request) }
    }

    override fun close() {
        closed = true
        scope.cancel()
    }

    private fun launch(mode: QueryMode, block: suspend () -> Unit) {
        if (closed) return
        tabs.getValue(mode).job = scope.launch { block() }
    }

    internal fun applySearchRequest(request: SearchRequest) {
        val tab = tabs.getValue(QueryMode.SEARCH)
        tab.query = request.query
        tab.messages = emptyList()
        tab.nextOffsetId = 0
        tab.generation++
        publish(QueryMode.SEARCH) { emptyMeta(QueryMode.SEARCH, request.query, tab.generation) }
    }

    /**
     * Loads one page (the first again for INITIAL and REFRESH, which replace the tab's content
     * under a new generation; the next for LOAD_MORE). A page that adds no post is followed by the
     * next one, up to MAX_EMPTY_PAGES pages.
     */
    internal suspend fun loadPage(mode: QueryMode, type: LoadType, requestRevision: Long?) {
        val tab = tabs.getValue(mode)
        if (closed || (requestRevision != null && requestRevision != revision)) return
        if (mode == QueryMode.SEARCH && tab.query.isBlank()) return
        val replacing = type != LoadType.LOAD_MORE
        if (replacing) tab.generation++
        val generation = tab.generation
        publish(mode) {
            it.copy(generation = generation, initialLoading = type == LoadType.INITIAL, refreshing = type == LoadType.REFRESH,
                loadingMore = type == LoadType.LOAD_MORE, error = null)
        }
        try {
            var messages = if (replacing) emptyList() else tab.messages
            var offsetId = if (replacing) 0 else tab.nextOffsetId
            val shownBefore = if (replacing) 0 else index.value.getValue(mode).posts.size
            var posts: List<Post>
            var end: Boolean
            var pages = 0
            do {
                val page = search.fetchSearch(dialogId, tab.query, 0, offsetId, PAGE_SIZE)
                messages = messages + page.messagesInApiOrder
                offsetId = page.rawLastMessageId ?: offsetId
                end = page.rawLastMessageId == null || page.rawMessageCount < PAGE_SIZE ||
                    (page.totalCount != null && messages.size >= page.totalCount)
                val all = messages
                posts = withContext(dispatchers.default) { groupBuilder.buildGroups(all, classifier.classify(all, cache)) }
            } while (!end && posts.size <= shownBefore && ++pages < MAX_EMPTY_PAGES)
            if (closed || tab.generation != generation) return
            tab.messages = messages
            tab.nextOffsetId = offsetId
            publish(mode) {
                it.copy(initialLoading = false, refreshing = false, loadingMore = false, endReached = end,
                    openBoundaryGroupKey = posts.lastOrNull()?.key, error = null, posts = posts)
            }
            if (replacing) events.tryEmit(FeedEvent(mode, generation))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            if (closed || tab.generation != generation) return
            val retryable = (e as? WatchVideoTelegramDataException)?.retryable ?: true
            publish(mode) {
                it.copy(initialLoading = false, refreshing = false, loadingMore = false,
                    error = WatchVideoPageError(type, retryable, timedOut = e.message?.contains("timed out") == true))
            }
        }
    }

    private fun publish(mode: QueryMode, change: (WatchVideoPageMeta) -> WatchVideoPageMeta) {
        index.value = index.value.toMutableMap().apply { put(mode, change(getValue(mode))) }
    }

    private companion object {
        const val PAGE_SIZE = 40
        const val MAX_EMPTY_PAGES = 5

        fun emptyMeta(mode: QueryMode, query: String, generation: Long) =
            WatchVideoPageMeta(mode, query, generation, false, false, false, false, null, null)
    }
}

/** Applies a search request: the feed's search tab takes its query and starts empty. */
internal fun handleSearchRequestFor(feed: MessageSearchFeed, request: MessageSearchFeed.SearchRequest) =
    feed.applySearchRequest(request)

/** Loads the tab's page unless a newer search request replaced the one at revision. */
internal suspend fun loadPageIfNeededFor(feed: MessageSearchFeed, mode: QueryMode, type: LoadType, revision: Long?) =
    feed.loadPage(mode, type, revision)
