/*
 * Pages shared folders into an observable list for the UI and keeps a selection that can be
 * removed in one request. Page loads pass through the inherited load into startRequest and
 * fetchFolders, which call the repository on the IO dispatcher and then update the list and paging
 * cursor on the main dispatcher. submitSelection sends a snapshot of the selection for removal,
 * and its completion is posted to the UI thread, where onLoadFinished drops the removed folders
 * and reports to the callback. The loading flag is set only by submitSelection and blocks further
 * submits and next-page loads until then.
 */
package app.disk.callback

import app.disk.sharedfolder.SharedFolderRepository
import com.lanmerex.TmExApp.adapter.ObservableList
import com.lanmerex.mydisk.FolderInfo
import com.lanmerex.mydisk.bean.GetDiskRequest
import com.lanmerex.mydisk.bean.GetDiskResult
import com.lanmerex.mydisk.pager.FailureException
import com.lanmerex.mydisk.pager.component.DataLoader
import com.lanmerex.mydisk.pager.component.DataLoader.Callback
import com.lanmerex.mydisk.pager.component.DataLoader.LoadRequest
import java.util.ArrayList
import java.util.LinkedList
import java.util.concurrent.CancellationException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.telegram.messenger.AndroidUtilities

class FolderPager : DataLoader() {
    companion object {
        private fun createRepository() = SharedFolderRepository()
        /**
         * invokeOnCompletion can run on the worker thread that ended the job, so the result is
         * moved to the UI thread before lists or state are touched.
         */
        private fun handleLoadResult(pager: FolderPager, callback: Callback?, throwable: Throwable?) =
            AndroidUtilities.runOnUIThread {
                onLoadFinished(pager, throwable, callback)
            }

        /**
         * A null throwable means success, which the callback receives as onError(null);
         * cancellation only resets loading and keeps the selection.
         */
        private fun onLoadFinished(pager: FolderPager, throwable: Throwable?, callback: Callback?) {
            pager.loading = false
            if (throwable != null) {
                if (throwable is CancellationException) return
                callback?.onError(throwable)
                return
            }
            // Removes every folder equal to any selected one, so a folder selected twice is still
            // removed.
            pager.allFolders -= pager.selectedFolders
            pager.selectedFolders.clear()
            pager.adapter.notifyChanged()
            callback?.onError(null)
            pager.state.value = 1
        }
    }

    private val pagerInfo = PagerInfo("")
    private var loading: Boolean = false

    private val allFolders: LinkedList<FolderInfo> = LinkedList()

    private var selectedFolders: LinkedList<FolderInfo>

    /**
     * SupervisorJob stops one failed load or removal from cancelling the scope, so later launches
     * still run.
     */
    private val coroutineScope: CoroutineScope = CoroutineScope(SupervisorJob())

    private val repository: SharedFolderRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED, ::createRepository)


    // exposed adapter for UI
    val adapter: ObservableList<FolderInfo>

    init {
        selectedFolders = LinkedList()
        adapter = ObservableList(allFolders)
    }

    public fun clearSelection() {
        selectedFolders.clear()
        adapter.notifyChanged()
    }

    public fun getSelectedCount(): Int {
        return selectedFolders.size
    }

    public fun isSelected(folderInfo: FolderInfo): Boolean {
        return selectedFolders.contains(folderInfo)
    }

    /**
     * Only folders currently in the adapter can be selected; there is no membership check here, so
     * toggleFolder checks first.
     */
    public fun selectFolder(folderInfo: FolderInfo): Boolean {
        val index = adapter.indexOf(folderInfo)
        if (index >= 0) {
            selectedFolders.add(folderInfo)
            // payload 1: item became selected
            adapter.notifyRangeChangedWithPayload(index, index, 1)
            return true
        }
        return false
    }

    public fun deselectFolder(folderInfo: FolderInfo): Boolean {
        var index = adapter.indexOf(folderInfo)
        // remove drops one occurrence; the adapter is notified only when the folder was both
        // listed and selected.
        if (index >= 0 && selectedFolders.remove(folderInfo)) {
            // payload 2: item became deselected
            adapter.notifyRangeChangedWithPayload(index, index, 2)
            return true
        }
        return false
    }

    public fun toggleFolder(folderInfo: FolderInfo) = if (selectedFolders.contains(folderInfo)) deselectFolder(folderInfo) else selectFolder(folderInfo)

    public fun loadFirstPage() {
        // Fetches 30 folders from the start, and since append is false the current list is
        // replaced when the result arrives.
        load(GetDiskRequest("", 30, false))
    }

    public fun loadNextPage() {
        // Skipped while a removal started by submitSelection is still running.
        if (loading) return
        load(GetDiskRequest(pagerInfo.fromId, 30, true))
    }

    public fun hasMore(): Boolean {
        return pagerInfo.hasMore
    }

    protected fun fetchFolders(requestInfo: GetDiskRequest): Job {
        val job = coroutineScope.launch(Dispatchers.IO + FolderRequestErrorHandler(CoroutineExceptionHandler.Key)) {
            // A null result ends the job with this exception and leaves the list and cursor
            // unchanged.
            val folderResult: GetDiskResult = repository.getSharedFolders(requestInfo)
                ?: throw RuntimeException("no result when request folder")
            withContext(Dispatchers.Main) {
                // A null folder list leaves the adapter untouched, but the cursor and hasMore are
                // still updated below.
                folderResult.sharedFolders?.let {
                    if (!requestInfo.append) {
                        adapter.clear()
                    }
                    adapter.addAll(it)
                }
                pagerInfo.fromId = folderResult.nextId
                pagerInfo.hasMore = folderResult.hasMore
            }
        }
        return job
    }

    override fun hasData(): Boolean {
        return !adapter.isEmpty()
    }

    public fun submitSelection(callback: Callback?) {
        if (loading) return

        loading = true

        // Snapshot, so selection changes during the request do not alter what is removed.
        val fullContent = ArrayList(selectedFolders)

        callback?.onLoading()
        coroutineScope.launch(Dispatchers.IO + FolderListErrorHandler(CoroutineExceptionHandler.Key)) {
            val result = repository.removeSharedFolders(fullContent)
            // A false result reaches the callback as onError with this exception.
            if (!result) throw FailureException()
        }.invokeOnCompletion {
            handleLoadResult(this@FolderPager, callback, it)
        }
    }

    override fun startRequest(loadRequest: LoadRequest): Job {
        // Every request passed to load must be a GetDiskRequest, or the cast fails.
        return fetchFolders(loadRequest as GetDiskRequest)
    }

    // Failures are observed through the job's completion instead.
    private class FolderRequestErrorHandler(key: CoroutineContext.Key<*>) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
        }

    }

    /**
     * Leaves the removal's exception to invokeOnCompletion in submitSelection, instead of the
     * default uncaught handler.
     */
    private class FolderListErrorHandler(key: CoroutineContext.Key<*>) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
        }
    }

    /**
     * fromId is the next-page cursor taken from each result's nextId; hasMore stays true until a
     * result says otherwise.
     */
    public data class PagerInfo(var fromId: String? = null, var hasMore: Boolean = true)
}
