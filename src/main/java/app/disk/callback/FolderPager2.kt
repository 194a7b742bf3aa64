/*
 * Loads a folder's file list page by page into an observable list and tracks the folder id and
 * ownership that later requests reuse. Each load runs in a coroutine: the repository is queried on
 * the IO dispatcher, and the results are applied on the main thread. Ownership details either
 * update this pager's own state or go to an attached action callback. `reload` starts from the
 * first page, and `loadNextPage` continues from the offset that the last load stored. Selection
 * queries and clicks are passed on to the attached callback.
 */
package app.disk.callback

import app.disk.sharedfolder.SharedFolderRepository
import com.lanmerex.TmExApp.adapter.ObservableList
import com.lanmerex.mydisk.FileInfo
import com.lanmerex.mydisk.bean.GetFolderRequest
import com.lanmerex.mydisk.pager.component.DataLoader
import com.lanmerex.mydisk.pager.component.DataLoader.LoadRequest
import java.util.LinkedList
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.telegram.messenger.UserConfig

class FolderPager2(
    private val mode: Int,
    private var fold_id: String? = null,
    private var owned: Boolean? = null
) : DataLoader(), FileListCallback {
    val items = ObservableList(LinkedList<FileInfo>())

    /**
     * haveNextPager defaults to true, so hasNextPage reports true before any load has finished.
     */
    private val pagerInfo = PagerInfo(nextPagerOffset = "")

    private var source: FolderActionCallback? = null

    /**
     * SupervisorJob keeps one failed load from cancelling the scope, so later loads can still
     * launch.
     */
    private val scope = CoroutineScope(SupervisorJob())

    private val repository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { SharedFolderRepository() }

    protected fun launchFolderLoad(request: GetFolderRequest?): Job {
        // failures of a load are swallowed
        return scope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, _ -> }) {
            // A null request or a null result ends the coroutine with an exception, leaving items
            // and pager info unchanged.
            val info = repository.getFolderInfo(request!!) ?: throw RuntimeException("no result when request folder")
            info.files?.forEach {
                it.buildMessageObject()
            }

            // Items, pager info and callbacks are only touched here, on the main thread.
            withContext(Dispatchers.Main) {
                info.folderInfo?.let { folderInfo ->
                    val dialog = source
                    val selfUid = UserConfig.getInstance(UserConfig.selectedAccount).clientUserId

                    // The user is treated as owner when matching either uid or originUid; with uid
                    // 5, originUid 7 and self 7, byOwner is true but canController is false.
                    val byOwner = folderInfo.uid?.let { selfUid == it } == true
                        || folderInfo.originUid?.let { it == selfUid } == true

                    val canController = !folderInfo.isShared() && folderInfo.uid?.let {
                        it == selfUid
                    } == true

                    // Without a callback, the id and ownership are stored for the next request;
                    // with one, they go to the callback and the fields here stay unchanged.
                    if (dialog == null) {
                        setFolderId(folderInfo.fid)
                        setOwnerMatch(byOwner)
                    } else {
                        dialog.onConfirm(folderInfo.fid, folderInfo.originUsername, byOwner, canController)
                    }
                }

                info.files?.run {
                    // A non-append request (reload) replaces the list, and an append request
                    // (loadNextPage) adds after the existing items.
                    if (!request.append) {
                        items.clear()
                    }
                    items.addAll(this)
                }

                // This offset is what loadNextPage sends next.
                pagerInfo.nextPagerOffset = info.nextId
                pagerInfo.haveNextPager = info.hasMore
            }
        }
    }

    override fun hasData(): Boolean {
        return !items.isEmpty()
    }

    override fun startRequest(request: LoadRequest): Job {
        return launchFolderLoad(request as GetFolderRequest?)
    }

    fun hasNextPage(): Boolean {
        return pagerInfo.haveNextPager
    }

    override fun onRefresh() {
        items.notifyChanged()
    }

    /**
     * Attaching a callback copies its path and enabled flag, while passing null keeps the current
     * values.
     */
    override fun setActionListener(callback: FolderActionCallback?) {
        source = callback
        if (callback != null) {
            fold_id = callback.path
            owned = callback.enabled
        }
    }

    fun hasActiveSource(): Boolean {
        return source?.hasSelection() == true
    }

    fun setFolderId(
        id: String?
    ) {
        fold_id = id
    }

    override fun onShareChanged(fileId: String?, owned: Boolean?) {
        fold_id = fileId
        this.owned = owned
    }

    fun setOwnerMatch(owned: Boolean?) {
        this.owned = owned
    }

    /**
     * The second argument is true whenever the folder id or ownership is still unknown, and a null
     * id is sent as an empty string; the empty offset asks for the first page of 15.
     */
    fun reload() {
        load(
            GetFolderRequest(
                this.fold_id.orEmpty(),
                fold_id == null || owned == null,
                "",
                15,
                mode,
                false
            )
        )
    }

    fun loadNextPage() {
        // Skipping while a load is running avoids requesting the same offset twice; reload has no
        // such check.
        if (isLoading) {
            return
        }
        load(
            GetFolderRequest(
                this.fold_id.orEmpty(),
                fold_id == null || owned == null,
                pagerInfo.nextPagerOffset,
                15,
                mode,
                true
            )
        )
    }

    fun onFileClicked(fileInfo: FileInfo) {
        source?.toggleFile(fileInfo)
    }

    override fun onFileAdded(fileInfo: FileInfo) {
        items.notifyChanged()
    }

    override fun onFileRemoved(fileInfo: FileInfo) {
        items.notifyChanged()
    }

    fun hasFile(fileInfo: FileInfo): Boolean {
        return source?.run {
            containsFile(fileInfo)
        } ?: false
    }

    /**
     * Removes the given objects from items and sets state to 1.
     */
    override fun onFilesLoaded(list: MutableList<Any?>) {
        items.removeAll(list)
        state.value = 1
    }

    data class PagerInfo(
        var haveNextPager: Boolean = true,
        var nextPagerOffset: String? = null
    )

    companion object {
    }
}
