/*
 * Keeps a file selection and a target folder, and saves the selected files into that folder
 * through MyDiskSaveManager. Selection changes, confirmed settings and finished saves are pushed
 * to the registered FileListCallback listeners, and state changes go out through getLoadState().
 * Listeners get a weakly held WeakSelectionModel as their action listener, so their toggle and
 * confirm calls come back to this model. Background work runs in one SupervisorJob scope, and
 * results come back through invokeOnCompletion rather than by throwing.
 */
package app.disk.callback

import com.lanmerex.mydisk.FileInfo
import com.lanmerex.mydisk.pager.FailureException
import com.lanmerex.mydisk.pager.component.DataLoader
import app.disk.MyDiskSaveManager
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.Job
import org.telegram.messenger.AndroidUtilities
import java.lang.ref.WeakReference
import java.util.LinkedList
import java.util.concurrent.CancellationException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class FileSelectionModel(
    private var path: String?,
    private var title: String?,
    private var enabled: Boolean? = null,
    private var multiSelect: Boolean? = null
) : DataLoader(), FolderActionCallback {

    private var loading = false
    /**
     * Lazy, so scope, declared below, is already set by the time the manager is first built.
     */
    private val saveManager by lazy { MyDiskSaveManager(Dispatchers.IO, scope) }
    /**
     * Kept in insertion order, and duplicates are never added because toggleFile adds only after
     * remove fails.
     */
    private val selectedFiles = LinkedList<FileInfo>()
    private val listeners = LinkedList<FileListCallback>()
    private val parentRepository = WeakSelectionModel(this)
    private val scope = CoroutineScope(SupervisorJob())
    override fun getPath(): String? = path
    override fun hasSelection(): Boolean = selectedFiles.size > 0
    override fun getEnabled(): Boolean? = enabled
    override fun containsFile(fileInfo: FileInfo): Boolean = fileInfo in selectedFiles

    /**
     * Does nothing unless multiSelect is exactly true, so with null or false single taps never
     * change the selection; otherwise the file is removed if present or added if absent.
     */
    override fun toggleFile(fileInfo: FileInfo) {
        if (multiSelect == true) {
            if (selectedFiles.remove(fileInfo)) {
                getLoadState().setValue(0)
                listeners.forEach { it.onFileRemoved(fileInfo) }
            } else {
                selectedFiles.add(fileInfo)
                getLoadState().setValue(0)
                listeners.forEach { it.onFileAdded(fileInfo) }
            }
        }
    }

    /**
     * Replaces all four settings at once, even with nulls, and tells listeners only the path and
     * selectable flag.
     */
    override fun onConfirm(path: String?, title: String?, selectable: Boolean?, multiSelection: Boolean?) {
        this.path = path
        this.enabled = selectable
        this.title = title
        this.multiSelect = multiSelection
        listeners.forEach { it.onShareChanged(path, selectable) }
        getLoadState().setValue(4)
    }

    override fun hasData(): Boolean = true

    private fun getLoader(): MyDiskSaveManager {
        return saveManager
    }

    override fun startRequest(request: DataLoader.LoadRequest): Job? = null

    /**
     * Runs on the main dispatcher; a null path or any result other than true, null included, ends
     * the job with FailureException, which invokeOnCompletion passes to the callback.
     */
    fun checkFolder(callback: DataLoader.Callback?) {
        callback?.onLoading()
        // Placing a handler in the launch context stops a thrown FailureException from reaching
        // the default uncaught-exception handler.
        val exceptionHandler = FetchExceptionHandler(CoroutineExceptionHandler)
        val context = Dispatchers.Main + exceptionHandler
        scope.launch(context) {
            val currentPath = getCurrentPath() ?: throw FailureException()
            val result = getLoader().addShareFolder(currentPath);
            if (result != true) {
                throw FailureException()
            }
        }.invokeOnCompletion {
            // Also reached with a null cause when the check succeeds
            if (it !is CancellationException) {
                callback?.onError(it)
            }
        }
    }

    /**
     * Ignored while a save is running or when no path is set, so only one save runs at a time.
     */
    fun loadFiles() {
        if (loading) {
            return
        }
        if (path.isNullOrEmpty()) {
            return
        }
        loading = true
        val mPath = path!!
        // Copy taken now, so toggles made during the save change neither the saved list nor the
        // one reported to listeners.
        val files = ArrayList(selectedFiles)
        getLoadState().setValue(1)
        val exceptionHandler = ToggleExceptionHandler(CoroutineExceptionHandler)
        val context = Dispatchers.IO + exceptionHandler;
        scope.launch(context) {
            if (!getLoader().addFilesToFolder(mPath, files)) {
                throw FailureException()
            }
        }.invokeOnCompletion {
            // Completion can run on a background thread, so the flag, the selection and the
            // listeners are only touched on the UI thread.
            AndroidUtilities.runOnUIThread {
                loading = false
                // Load state always passes 2 first, then 3 on failure, 0 on success, and stays at
                // 2 on cancellation, which also keeps the selection.
                getLoadState().setValue(2)
                if (it != null) {
                    if (it !is CancellationException) {
                        getLoadState().setValue(3)
                    }
                } else {
                    selectedFiles.clear()
                    listeners.forEach { item -> item.onFilesLoaded(files) }
                    getLoadState().setValue(0)
                }
            }
        }
    }

    /**
     * A listener already present is skipped, so setActionListener runs once for each listener.
     */
    fun addListener(folderRepository: FileListCallback) {
        if (folderRepository !in listeners) {
            if (listeners.add(folderRepository)) {
                folderRepository.setActionListener(parentRepository)
            }
        }
    }

    fun getSelectable(): Boolean? {
        return enabled
    }

    fun getCurrentPath(): String? {
        return path
    }

    fun getTitle(): String? {
        return title
    }

    fun getSelectedCount(): Int {
        return selectedFiles.size
    }

    fun clearSelection() {
        selectedFiles.clear()
        listeners.forEach { it.onRefresh() }
        getLoadState().setValue(0)
    }

    fun getMultiSelect(): Boolean? {
        return multiSelect
    }

    companion object

    /**
     * Holds the model weakly so listeners don't keep it alive; once it is collected, getters
     * return null or false and actions do nothing.
     */
    class WeakSelectionModel(parentRepository: FolderActionCallback) : FolderActionCallback {
        private val reference = WeakReference(parentRepository)

        override fun getPath(): String? {
            return reference.get()?.getPath()
        }

        override fun hasSelection(): Boolean {
            return reference.get()?.hasSelection() == true
        }

        override fun getEnabled(): Boolean? {
            return reference.get()?.getEnabled()
        }

        override fun containsFile(fileInfo: FileInfo): Boolean {
            return reference.get()?.containsFile(fileInfo) == true
        }

        override fun toggleFile(fileInfo: FileInfo) {
            reference.get()?.toggleFile(fileInfo)
        }

        override fun onConfirm(path: String?, title: String?, selectable: Boolean?, multiSelection: Boolean?) {
            reference.get()?.onConfirm(path, title, selectable, multiSelection)
        }
    }

    class FetchExceptionHandler(key: CoroutineExceptionHandler.Key) : AbstractCoroutineContextElement(key),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // Failures are reported through invokeOnCompletion
        }

    }

    class ToggleExceptionHandler(key: CoroutineExceptionHandler.Key) : AbstractCoroutineContextElement(key),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // Failures are reported through invokeOnCompletion
        }
    }
}
