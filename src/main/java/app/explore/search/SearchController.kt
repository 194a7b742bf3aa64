/*
 * Runs a paged session search for one category and keeps the results, grouped by category, in a
 * SectionAdapter that a ConcatAdapter child displays. search, loadMore and reset change the
 * keyword, filter flag, offset and paging flag. startSearch then turns them into an
 * ExploreSearchRequest sent through ExploreSearchApi on the IO dispatcher. On the main dispatcher,
 * each category entry is appended to its existing section or becomes a new section ordered by
 * category index. Only one search job is tracked at a time, and launchWithContext reports its
 * start, end and errors to listeners on the main thread, except for cancellations made with
 * CancelWithIgnoreCallback.
 */
package app.explore.search

import adapter.concat.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import app.dispatch.DispatcherSet
import app.error.Deferred
import app.error.await
import com.lanmerex.explore.bean.CommonResponse
import app.error.getOrNull
import app.search.ExploreSearchApi
import app.sections.Section
import app.sections.SectionAdapter
import com.lanmerex.TmExApp.adapter.DomainContext
import com.lanmerex.TmExApp.maze.CancelWithIgnoreCallback
import com.lanmerex.explore.bean.ExploreSearchRequest
import com.lanmerex.explore.bean.SessionSt
import com.lanmerex.tlog.TLog
import com.lanmerex.widget.ErrorDispatcher
import com.lanmerex.widget.ErrorListener
import com.lanmerex.widget.LifecycleListener
import com.lanmerex.widget.MultiProcessListener
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext
import org.json.JSONObject
import org.telegram.messenger.FileLog
import java.util.concurrent.CancellationException

class SearchController(
    val searchCategory: String,
    private val searchFallbackApi: ExploreSearchApi,
    private val dispatchers: DispatcherSet,
) {
    companion object {
        private const val TAG = "SearchRepository"
        private const val TYPE_NONE = 0
        private const val TYPE_SESSION = 1
        private const val CATEGORY_ALL = "all"
        private const val CATEGORY_CHANNEL = "channel"
        private const val CATEGORY_GROUP = "group"
        private const val CATEGORY_BOT = "bot"
    }

    var keyword: String? = null
        private set
    private var isFiltered = false

    private var offset = 0
    private var currentJob: Job? = null

    // 用于定义协程的初始调度器
    private val mainScope = CoroutineScope(dispatchers.io)
    /**
     * Every search job runs here; the SupervisorJob keeps one failed search from cancelling the
     * scope, so later searches can still launch.
     */
    private val supervisorScope = CoroutineScope(SupervisorJob())

    // 协程上下文：IO 调度器加异常处理
    private val coroutineContext = dispatchers.io + CoroutineExceptionHandler { _: CoroutineContext, throwable: Throwable ->
        logError(throwable)
    }

    private val sectionAdapter = SectionAdapter()
    private val sectionBuilder = ConcatAdapter()

    /**
     * Only the "all" category gives new sections a title, since its results mix several
     * categories.
     */
    private val isAllCategory = searchCategory == CATEGORY_ALL
    /**
     * Orders sections by ascending category index, e.g. channel (1) against bot (3) gives -1, so
     * channel comes first.
     */
    private val categoryComparator = Comparator { o1: Int, o2: Int -> compareCategories(o1, o2) }

    private fun compareCategories(o1: Int, o2: Int): Int {
        if (o1 == o2) return 0
        return if (o1 > o2) 1 else -1
    }

    val itemCount: Int get() = sectionAdapter.size
    val hasStarted get() = !isInitial

    private val pendingInsert = PendingInsertBuffer()

    /**
     * Accepts the four fixed indices 0 to 3; an index such as 4, assigned later to an unknown
     * category, returns false.
     */
    fun isValidCategory(category: Int): Boolean {
        return category >= 0 && category < 4
    }

    var hasMore: Boolean = true
        private set

    /**
     * Carries one category's page of sessions into SectionAdapter.visitById, which hands it the
     * section to append to.
     */
    class PendingInsertBuffer : SectionAdapter.Visitor {
        private var pendingList: List<SessionSt>? = null
        private var pendingType = TYPE_NONE

        override fun visit(child: Section, observer: RecyclerView.AdapterDataObserver): Boolean {
            return applyPending(child as TitledSessionList, observer)
        }

        /**
         * Appends after the section's current leaves and reports that range, e.g. 5 existing
         * leaves and 3 new sessions give onItemRangeInserted(5, 3). Pending state is cleared
         * whether or not it was used, so each setPendingType and setPendingList pair serves one
         * visit.
         */
        fun applyPending(category: TitledSessionList, observer: RecyclerView.AdapterDataObserver): Boolean {
            val hadInsert = pendingType == TYPE_SESSION && pendingList != null
            if (hadInsert) {
                val start = category.leafCount
                category.addSessions(pendingList!!)
                observer.onItemRangeInserted(start, pendingList!!.size)
            }
            pendingType = TYPE_NONE
            pendingList = null
            return hadInsert
        }

        fun setPendingList(pendingList: List<SessionSt>?) {
            this.pendingList = pendingList
        }

        fun setPendingType(pendingType: Int) {
            this.pendingType = pendingType
        }
    }

    /**
     * listenerGroup fans the start and end of each search out to registered LifecycleListeners;
     * processListeners receives search errors.
     */
    private val listenerGroup = MultiProcessListener()
    private val processListeners = ErrorDispatcher()

    /**
     * Maps a response's category string to the section id used for lookup and ordering; unknown
     * categories get the next free index while results are merged.
     */
    private val categoryIndexMap: HashMap<String?, Int> = hashMapOf<String?, Int>(
        CATEGORY_ALL to 0,
        CATEGORY_CHANNEL to 1,
        CATEGORY_GROUP to 2,
        CATEGORY_BOT to 3,
    )

    /**
     * Sent as the page size with every request.
     */
    private var pageSize = 20

    init {
        sectionAdapter.setAdapter(sectionBuilder)
    }

    // 为 true 时仍可加载下一页
    private var isInitial = true

    /**
     * Starts a fresh first page only when keyword or filter changed, so calling search("a", false)
     * twice sends one request; offset returns to 0 and any running job is replaced.
     */
    fun search(keyword: String?, isFiltered: Boolean) {
        if (this.keyword == keyword && this.isFiltered == isFiltered) return

        this.keyword = keyword
        this.isFiltered = isFiltered
        this.offset = 0
        this.isInitial = true

        startSearch(false)
    }

    private fun startSearch(isLoadMore: Boolean) {
        // A running job makes load-more do nothing, while a new search cancels that job silently
        // so its onEnd never reaches listeners.
        if (jobStatus() != 0) {
            if (isLoadMore) return // 加载更多时不取消当前搜索
            currentJob?.let { cancelIgnoringCallback(it) }
            currentJob = null
        }

        // A null or empty keyword sends no request but still gives listeners a start and end pair;
        // a first-page call also empties the results and stops further paging.
        if (keyword.isNullOrEmpty()) {
            listenerGroup.onStart()
            if (!isLoadMore) {
                sectionAdapter.clear()
                isInitial = false
            }
            listenerGroup.onEnd()
            return
        }

        if (!isLoadMore) {
            sectionAdapter.clear()
        }
        var reqShell: ExploreSearchRequest? = null;
        var launchedJob: Job? = null
        launchedJob = launchCall(
            lifecycleCallback = object : LifecycleListener {
                override fun onStart() {
                    // The request is built here, on the main dispatcher before the body runs, so
                    // it captures keyword, filter and offset as they are at launch.
                    hasMore = !isLoadMore
                    reqShell = ExploreSearchRequest(
                        keyword.orEmpty(), searchCategory, isFiltered, offset, pageSize
                    )

                    listenerGroup.onStart()
                }

                override fun onEnd() {
                    // A finished job that a newer one has replaced must not clear currentJob or
                    // end the newer search's cycle.
                    if (currentJob != null && currentJob !== launchedJob) return
                    currentJob = null
                    listenerGroup.onEnd()
                }
            },
            errorCallback = object : ErrorListener {
                override fun onError(error: Throwable) {
                    hasMore = false
                    processListeners.onError(error)
                }
            }
        ) {
            val response = searchFallbackApi.search(reqShell!!)

            withContext(dispatchers.main) {
                // Paging state comes from the response: hasMore decides whether loadMore may fire
                // again, and next is the offset of the following request.
                isInitial = response.hasMore
                offset = response.next
                response.sessions?.forEach { sessionEntry ->
                    val categoryStr = sessionEntry.category
                    val sessionItems = sessionEntry.sessionList

                    if (sessionItems.isNullOrEmpty()) {
                        return@forEach
                    }

                    // Known categories map to 0 to 3 and others to -1 for the first lookup; e.g.
                    // an unseen category, with four entries in the map, becomes section 4, and
                    // later pages append to that section.
                    var position = categoryIndexMap.get(categoryStr) ?: -1
                    pendingInsert.setPendingType(TYPE_SESSION)
                    pendingInsert.setPendingList(sessionEntry.sessionList)
                    // When the visitor inserts nothing, a new section is built from the entry's
                    // own list, because applyPending has already cleared the pending one.
                    if (!sectionAdapter.visitById(position, pendingInsert)) {
                        if (position == -1) {
                            position = categoryIndexMap.size
                            categoryIndexMap[sessionEntry.category] = position
                        }
                        val binder = TitledSessionList(position, if (isAllCategory) sessionEntry.category else null)
                        binder.addSessions(sessionEntry.sessionList!!)
                        sectionAdapter.putSection(null, binder, categoryComparator)
                    }

                }
            }
        }
        currentJob = launchedJob
    }

    fun removeListener(listener: LifecycleListener) {
        listenerGroup.removeListener(listener)
    }

    /**
     * Fire-and-forget request on the IO scope, outside the tracked search job. Its result is only
     * logged: a success message, or the throwable of a failure or HTTP error; a null call logs
     * nothing.
     */
    fun requestSessionUpdate(linkname: String?) {
        mainScope.launch {
            val shell = JSONObject()
            shell.put("linkname", linkname)
            shell.put("updateStat", -2)

            val call = searchFallbackApi.sessionUpdate(shell)
            @Suppress("UNCHECKED_CAST")
            val result = call?.let { (it as retrofit2.Call<Any>).await() }
            val value = result?.getOrNull() as CommonResponse?

            if (value?.success == true) {
                TLog.d(TAG, "requestSessionUpdate: success")
            } else if (result is Deferred.Failure || result is Deferred.HttpError) {
                TLog.d(TAG, "requestSessionUpdate:" + ((result as? Deferred.Failure)?.throwable ?: (result as Deferred.HttpError).throwable))
            }
        }
    }

    fun logError(throwable: Throwable) {
        FileLog.e(throwable)
    }

    fun loadMore() {
        // Continues only while the last response said more pages exist; a search that is still
        // running makes startSearch ignore the request.
        if (!isInitial) return
        startSearch(true)
    }

    /**
     * Cancels without callbacks, so listeners get no onEnd, then restores every search field to
     * its initial value and empties the results.
     */
    fun reset() {
        cancelSearch(true)
        keyword = null
        isFiltered = false
        offset = 0
        isInitial = true
        sectionAdapter.clear()
    }

    // 获取Item
    fun getItem(position: Int): Any {
        return sectionAdapter[position]
    }

    fun getSectionBinder(context: DomainContext): ConcatAdapter.ChildAdapter {
        return sectionBuilder.createSubAdapter(context) // 返回适配器实例
    }

    /**
     * A plain cancel still lets listeners receive onEnd through the completion handler;
     * ignoreCallback true suppresses it.
     */
    fun cancelSearch(ignoreCallback: Boolean) {
        currentJob?.let { job ->
            if (ignoreCallback) {
                cancelIgnoringCallback(job)
            } else {
                cancel(job)
            }
            currentJob = null
        }
    }

    fun cancel(job: Job) {
        job.cancel()
    }

    /**
     * The copy passes along the same section objects and the paging state, but starts with no
     * running job, hasMore true and only the four fixed category indices.
     */
    fun copy(): SearchController {
        val copyController = SearchController(searchCategory, searchFallbackApi, dispatchers)
        copyController.keyword = keyword
        copyController.isFiltered = isFiltered
        copyController.offset = offset
        copyController.pageSize = pageSize
        copyController.isInitial = isInitial
        for (section in sectionAdapter.sectionIterator()) {
            copyController.sectionAdapter.addSection(section as TitledSessionList)
        }
        return copyController
    }

    /**
     * Returns 0 when no job is tracked and -1 while one is; startSearch uses this to decide
     * whether to cancel or skip.
     */
    fun jobStatus(): Int {
        return if (currentJob == null) 0 else -1
    }

    fun cancelIgnoringCallback(job: Job) {
        job.cancel(CancelWithIgnoreCallback())
    }

    fun launchCall(
        lifecycleCallback: LifecycleListener?,
        errorCallback: ErrorListener?,
        call: suspend CoroutineScope.() -> Unit,
    ): Job {
        // Runs the body on the IO dispatcher, with the logging exception handler.
        return launchInScope(coroutineContext, lifecycleCallback, errorCallback, call)
    }

    fun launchInScope(
        scopeContext: CoroutineContext,
        lifecycle: LifecycleListener?,
        errorHandler: ErrorListener?,
        call: suspend CoroutineScope.() -> Unit,
    ): Job {
        return launchWithContext(scopeContext, dispatchers.main, lifecycle, errorHandler, call)
    }

    /**
     * Runs onStart on associatedContext before the body runs in scopeContext. When any callback is
     * given, completion is posted to mainImmediate: a non-cancellation error calls onError and
     * then onEnd, a plain cancellation calls only onEnd, and CancelWithIgnoreCallback calls
     * neither.
     */
    fun launchWithContext(
        scopeContext: CoroutineContext,
        associatedContext: CoroutineContext,
        lifecycleCallback: LifecycleListener?,
        errorCallback: ErrorListener?,
        call: suspend CoroutineScope.() -> Unit,
    ): Job {
        val job = supervisorScope.launch(scopeContext) {
            withContext(associatedContext) {
                lifecycleCallback?.onStart()
            }
            call()
        }
        // With no callbacks there is nothing to report, so no completion handler is attached.
        if (lifecycleCallback == null && errorCallback == null) {
            return job
        }

        job.invokeOnCompletion { throwable ->
            supervisorScope.launch(dispatchers.mainImmediate) {
                var ignorableCancellation = false

                if (throwable != null) {
                    if (throwable is CancellationException) {
                        if (throwable is CancelWithIgnoreCallback) {
                            ignorableCancellation = true
                        }
                    } else {
                        errorCallback?.onError(throwable)
                    }
                }

                if (!ignorableCancellation) {
                    lifecycleCallback?.onEnd()
                }
            }
        }
        return job
    }

    fun addListener(listener: LifecycleListener) {
        listenerGroup.addListener(listener)
    }
}
