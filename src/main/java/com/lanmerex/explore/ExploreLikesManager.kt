/*
 * Loads a user's liked items page by page, 15 at a time, from a POST endpoint. It keeps them in an
 * observable list that a bound adapter watches. A cursor from each response feeds the next
 * load-more, and a refresh starts over without one. A separate selection of items drives a
 * cancel-likes request, and on success those items leave both the list and the selection.
 */
package com.lanmerex.explore

import com.lanmerex.TmExApp.adapter.MultiTypeAdapter
import com.lanmerex.TmExApp.adapter.ObservableList
import com.lanmerex.explore.bean.CancelLikesParamsRequest
import com.lanmerex.explore.bean.VideoParamsRequest
import com.lanmerex.explore.bean.VideoParamsResult
import com.lanmerex.mydisk.FileInfo
import com.lanmerex.mydisk.bean.SuccessResult
import com.lanmerex.mydisk.pager.FailureException
import com.lanmerex.widget.ErrorListener
import com.lanmerex.widget.LifecycleListener
import com.lanmerex.widget.NoResultCallbackException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import adapter.concat.ScopedRequestHost
import retrofit2.http.Body
import retrofit2.http.POST
import java.util.LinkedList

class ExploreLikesManager : ScopedRequestHost() {
    private val itemList = ObservableList<FileInfo>()

    private var loadJob: Job? = null

    /**
     * Cursor from the latest response; refresh ignores it and a load-more sends it as-is.
     */
    private var nextId: String? = null

    /**
     * Copied from each successful response; loadVideos does not check it, so callers must.
     */
    var hasMore: Boolean = true
        private set

    /**
     * Stays true from the launch until onEnd clears loadJob, so a second loadVideos call in that
     * window is dropped, not queued.
     */
    val isLoadJobActive: Boolean
        get() = loadJob != null

    // 1 while refreshing, -1 while loading more, 0 when idle
    var loadDirection: Int = 0
        private set

    // Set once the first load has started
    var hasStartedLoading: Boolean = false
        private set

    fun loadVideos(refresh: Boolean, lifecycle: LifecycleListener?, error: ErrorListener?) {
        if (isLoadJobActive) return
        // Sending no cursor makes the request start from the first page; the list itself is only
        // cleared once the response arrives.
        val cursor = if (refresh) null else nextId

        val request = VideoParamsRequest(cursor, 15)
        loadJob = launch(object : LifecycleListener {
            override fun onStart() {
                hasStartedLoading = true
                loadDirection = if (refresh) 1 else -1
                lifecycle?.onStart()
            }

            override fun onEnd() {
                loadJob = null
                loadDirection = 0
                lifecycle?.onEnd()
            }
        }, error) {
            val api = getCachedValue<LikesApi>()!!

            // A null response or null file list both throw before any state changes, so the list
            // and cursor keep their previous values.
            val result = api.getLikes(request) ?: throw NoResultCallbackException()
            val files = result.files ?: throw NoResultCallbackException()

            files.forEach { it.buildMessageObject(true) }

            // Items, hasMore and nextId change together in one main-thread block, so the adapter
            // never sees new items paired with an old cursor.
            withContext(Dispatchers.Main) {
                if (refresh) itemList.clear()
                itemList.addAll(files)

                hasMore = result.hasMore
                nextId = result.nextId
            }
        }
    }

    /**
     * Membership uses FileInfo equality; toggling keeps at most one equal entry, and each change
     * notifies the listener.
     */
    private val selectedFiles = LinkedList<FileInfo>()

    fun interface SelectionListener {
        fun onSelectionChanged()
    }

    private var listener: SelectionListener? = null

    fun setListener(listener: SelectionListener?) {
        this.listener = listener
    }

    /**
     * Toggling a file twice leaves the selection as it was: the first call appends it, the second
     * finds and removes it.
     */
    fun toggleSelection(fileInfo: FileInfo) {
        val index = selectedFiles.indexOf(fileInfo)
        if (index >= 0) {
            selectedFiles.removeAt(index)
        } else {
            selectedFiles.add(fileInfo)
        }
        listener?.onSelectionChanged()
    }

    fun clearSelection() {
        selectedFiles.clear()
        listener?.onSelectionChanged()
    }

    val selectedCount: Int
        get() = selectedFiles.size

    fun isSelected(fileInfo: FileInfo): Boolean {
        return selectedFiles.contains(fileInfo)
    }

    fun cancelLikes(lifecycle: LifecycleListener?, error: ErrorListener?) {
        if (selectedFiles.isEmpty()) return

        // Files with a null or empty fid are skipped, so three selected files with one empty fid
        // send two ids.
        val fids = selectedFiles.mapNotNull { it.fid.takeUnless { fid -> fid.isNullOrEmpty() } }.toCollection(LinkedList())
        launch(lifecycle, error) {
            val api = getCachedValue<LikesApi>()!!

            val result = api.cancelLikes(CancelLikesParamsRequest(fids)) ?: throw NoResultCallbackException()

            // On a failed result the selection and list stay unchanged, so the user can retry.
            if (!result.success) {
                throw FailureException()
            }

            withContext(Dispatchers.Main) {
                removeSelectedItems()
            }
        }
    }

    /**
     * Removes every list item equal to a selected one, then empties the selection.
     */
    fun removeSelectedItems() {
        itemList.removeAll(selectedFiles)
        selectedFiles.clear()
        listener?.onSelectionChanged()
    }

    fun addItemObserver(adapter: MultiTypeAdapter) {
        itemList.setAdapter(adapter)
    }

    interface LikesApi {
        @POST("/message/get_likes")
        suspend fun getLikes(@Body request: VideoParamsRequest): VideoParamsResult?

        @POST("/message/cancel_likes")
        suspend fun cancelLikes(@Body request: CancelLikesParamsRequest): SuccessResult?
    }

    /**
     * Supplies the LikesApi that both requests fetch through getCachedValue.
     */
    override fun createValue(): LikesApi {
        return getService(LikesApi::class.java) as LikesApi
    }

    companion object
}
