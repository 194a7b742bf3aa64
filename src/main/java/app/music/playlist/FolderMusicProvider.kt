/*
 * Keeps the music list of one folder in two forms and loads them through MusicDiskSync: a full
 * list of FileInfo entries shown through a ConcatAdapter, and a lighter LinkedHashSet used for
 * lookups while playing. Loads run as coroutine Jobs: a light fetch starts at construction, a
 * folder load or a playlist load fills the full list, and FolderLoader then pages in message
 * objects. A caller who asks while a matching load is running joins it: its listeners go into
 * shared lists that fan-out callbacks drain and clear when that load ends or fails. Version
 * strings and data levels decide whether a result replaces what is held. playFile turns the
 * entries that have message objects into a MediaController playlist and can fetch missing ones
 * first.
 */
package app.music.playlist

import adapter.concat.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import app.disk.sync.toFileInfo
import app.disk.sync.isStatusOne
import app.disk.sync.MusicDiskSync
import app.disk.sync.MusicListManager
import app.disk.sync.isStatusOne
import app.disk.toFileInfo
import app.dialog.sync.IssueManager
import app.translation.DialogMessageKey
import app.util2.ValueCallback
import com.lanmerex.TmExApp.adapter.DomainContext
import com.lanmerex.TmExApp.adapter.ObservableList
import com.lanmerex.music.LightFileInfo
import com.lanmerex.music.LightListException
import com.lanmerex.music.MusicFileResult
import com.lanmerex.music.MusicListProvider
import com.lanmerex.music.MusicListResult
import com.lanmerex.music.NotSyncException
import com.lanmerex.music.UpdateMessageHandlerWarp
import com.lanmerex.mydisk.FileInfo
import com.lanmerex.mydisk.FolderInfo
import com.lanmerex.widget.ErrorListener
import com.lanmerex.widget.LifecycleListener
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref.BooleanRef
import org.telegram.messenger.AndroidUtilities
import org.telegram.messenger.MediaController
import org.telegram.messenger.MessageObject
import org.telegram.messenger.NotificationCenter
import org.telegram.messenger.UserConfig
import java.util.ArrayList
import java.util.HashSet
import java.util.LinkedHashSet
import java.util.LinkedList

class FolderMusicProvider(folderInfo: FolderInfo, private val playListManager: MusicListManager, private val musicRepository: MusicDiskSync) :
        MusicListProvider {

    /**
     * Replaced by setFolder; every later load reads fid from here, but data already held is kept.
     */
    private var folder: FolderInfo = folderInfo
    private var job: Job? = null
    private var lightJob: Job? = null
    /**
     * Forces the next full result to replace fileList even when its version equals the held one;
     * reset sets it again.
     */
    private var fullReloadNeeded = true
    private var lightReloadNeeded = true
    /**
     * Read through getMusicCount, which only reports it while job is active and listeners are
     * waiting; it is reset to 0 only by the end callbacks.
     */
    private var fullFetchState = 0        // 0 idle, 1 folder music loading, 2 playlist loading
    private var lightFetchState = 0       // 0 idle, 1 light music loading, 2 playlist loading
    /**
     * hasPlayList is true at 1 or more.
     */
    private var fullDataLevel = 0         // 0 empty, 1 from folder load, 2 from playlist load
    /**
     * isPlaying is true at 1 or more; folder-derived light data (level 1) never overwrites
     * playlist-derived light data (level 2).
     */
    private var lightDataLevel = 0        // 0 empty, 1 from light or folder load, 2 from playlist load
    private val loader = FolderLoader()
    /**
     * Version of the data in fileList; FolderLoader, loadMusicsByFids and the replace-or-append
     * decisions all compare against it.
     */
    private var version: String? = null
    private var lightVersion: String? = null

    private val fileList = ObservableList<FileInfo>()
    private var lightFileSet: LinkedHashSet<LightFileInfo> = LinkedHashSet()
    /**
     * The observer counts adapter notifications: itemChangeCount grows on every kind,
     * dataChangeCount only on full or structural changes, which is what refreshSnapshot checks.
     */
    private val adapter = ConcatAdapter().apply {
        registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                itemChangeCount++
                dataChangeCount++
            }

            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
                itemChangeCount++
            }

            override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
                itemChangeCount++
            }

            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                itemChangeCount++
                dataChangeCount++
            }

            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                itemChangeCount++
                dataChangeCount++
            }

            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
                itemChangeCount++
                dataChangeCount++
            }
        })
    }
    /**
     * Property initializers run in source order, so these start at 0 before init attaches the
     * adapter and the observer can fire.
     */
    private var dataChangeCount = 0
    private var itemChangeCount = 0
    private var syncedChangeCount = 0
    /**
     * Set by storeReceipt during playFile and consumed once by syncPlayList when a FolderLoader
     * run ends.
     */
    private var playListReceipt: MediaController.FullPlayListSynReceipt? = null
    /**
     * Returns a copy, so a background coroutine can read it while fileList changes; cloning the
     * backing ArrayList or LinkedList is the fast path, and any failure there falls through to
     * copying element by element.
     */
    private fun copyFileList(): List<FileInfo> {
        try {
            var array = this.fileList.items
            if (array is ArrayList<FileInfo>) {
                return array.clone() as List<FileInfo>
            }
            if (array is LinkedList<FileInfo>) {
                return array.clone() as List<FileInfo>
            }
        } catch (throwable: Throwable) {

        }
        val array: MutableList<FileInfo> = ArrayList(this.fileList.items.size)
        for (cursor in this.fileList) {
            array.add(cursor)
        }
        return array
    }

    /**
     * The result argument is not read; the caller gets "like_music" and the same status is
     * broadcast for the entry's group and message ids.
     */
    private fun applyLikeResult(t: ValueCallback, info: FileInfo, result: MusicFileResult) {
        t.result("like_music")
        postMusicStatus(info, "like_music")
    }

    private fun applyCancelResult(t: ValueCallback, info: FileInfo) {
        t.result("cancel_music")
        postMusicStatus(info, "cancel_music")
    }

    /**
     * Runs from init; it is skipped while a light load with a non-zero stage is active, and any
     * earlier light job is cancelled before the new one is stored.
     */
    private fun startLightFetch() {
        if (lightFetchSt < 1) {
            lightJob?.cancel()
            lightJob = musicRepository.loadLightMusics(folder.fid,
                { ver, lightInfo ->
                    lightReloadNeeded = false
                    lightVersion = ver
                    lightFileSet = lightInfo
                    lightDataLevel = 1
                    NotificationCenter.getInstance(playListManager.accountId).postNotificationName(NotificationCenter.musicListProviderLightUpdate, folder.fid)
                }, EmptyStartEndCallback()
            )
            // The empty lifecycle callback never resets lightFetchState, so the stage stays 1
            // afterwards; lightFetchSt still reads 0 once lightJob is no longer active.
            if (lightJob != null) {
                lightFetchState = 1
            }
        }
    }

    private class EmptyStartEndCallback : LifecycleListener {
        override fun onEnd() {}

        override fun onStart() {}
    }

    /**
     * Delivery path of the folder-music load started by reloadMusics: replaces fileList at data
     * level 1, and replaces the light set too unless a playlist load already supplied it.
     */
    private fun applyLightDataFull(ver: String?, files: List<FileInfo>, lightInfo: LinkedHashSet<LightFileInfo>) {
        if (version != ver || fullReloadNeeded) {
            fullReloadNeeded = false
            version = ver
            fullDataLevel = 1
            fileList.setData(files)
            if ((lightVersion != ver || lightReloadNeeded) && lightDataLevel < 2) {
                lightReloadNeeded = false
                lightVersion = ver
                lightFileSet = lightInfo
                lightDataLevel = 1
                NotificationCenter.getInstance(playListManager.accountId).postNotificationName(NotificationCenter.musicListProviderLightUpdate, folder.fid)
            }
        }
    }

    private fun postMusicStatus(info: FileInfo, status: String) {
        NotificationCenter.getInstance(playListManager.accountId)
            .postNotificationName(NotificationCenter.updateMusicStatus, info.groupId, info.msgId, status)
    }

    /**
     * Searches a snapshot of the full list in the background; for example, key "  jazz " trims to
     * "jazz" and matches a filename "Smooth JAZZ.mp3" or an author containing "Jazz".
     */
    private fun loadSearchResult(key: String?, t: (List<FileInfo>) -> Unit, msadded: LifecycleListener?, msErr: ErrorListener?): Job? {
        val v2 = key?.trim { it <= ' ' }
        // Empty or blank key: the callback gets an empty list at once, between onStart and onEnd,
        // and no Job is returned.
        if (!v2.isNullOrEmpty()) {
            refreshSnapshot()
            // Captured into a local before launching, so a later refreshSnapshot does not change
            // the list this search is filtering.
            val snapshot = snapshotFiles
            return musicRepository.launch(msadded, msErr) {
                val filtered = LinkedList<FileInfo>()
                snapshot.forEach { file ->
                    if (AndroidUtilities.containsIgnoreCase(file.filename, v2)
                        || AndroidUtilities.containsIgnoreCase(file.author, v2)
                    ) {
                        filtered.add(file)
                    }
                }
                // Results are delivered on the main dispatcher taken from IssueManager.options.
                withContext(IssueManager.options.main) {
                    t.invoke(filtered)
                }
            }
        } else {
            msadded?.onStart()
            t.invoke(LinkedList())
            msadded?.onEnd()
        }
        return null
    }

    private var snapshotFiles: List<FileInfo> = LinkedList()

    /**
     * Returns its argument so a call can store the receipt and pass it on to
     * setPlaylistWithReportPage in one expression.
     */
    private fun storeReceipt(value: MediaController.FullPlayListSynReceipt?): MediaController.FullPlayListSynReceipt? {
        playListReceipt = value
        return value
    }

    /**
     * Only with a receipt whose allow() is true, pushes every message object currently in
     * fileList, skipping entries without one, as the full playlist.
     */
    private fun syncPlayList() {
        playListReceipt?.let { receipt ->
            if (receipt.allow()) {
                receipt.setFullPlayList(fileList.mapNotNullTo(ArrayList()) { item -> item.messageObject })
            }
        }
    }

    /**
     * Recopies fileList only when dataChangeCount differs from syncedChangeCount; otherwise the
     * earlier snapshot is reused.
     */
    private fun refreshSnapshot() {
        if (dataChangeCount != syncedChangeCount) {
            snapshotFiles = copyFileList()
        }
    }

    /**
     * End callback of the folder-music load from reloadMusics; flag is set by LightErrorHandler
     * when that load failed with a light-list or not-synced error.
     */
    private inner class LoadCompletionCallback(private val lifecycle: LifecycleListener?, private val errorListener: ErrorListener?, private val flag: BooleanRef) : LifecycleListener
    {
        override fun onEnd() {
            job = null
            // Fallback: a playlist load with prevent true. Its ConditionalStartCallback does not
            // register listeners, but the ones added in onStart below are still in startListeners
            // because startEndFanout.onEnd was skipped, so they are ended when the fallback load
            // ends.
            if (flag.element) {
                loadWithCallbacks(true, false, lifecycle, errorListener)
                return
            }
            // Normal end: waiting callers are ended, paging of message objects starts, and a
            // playlist load with no listeners of its own follows; job was cleared first so
            // getMusicCount reads 0 and that load is not skipped.
            fullFetchState = 0
            startEndFanout.onEnd()
            loader.load()
            loadWithCallbacks(false, false, null, null)
        }

        override fun onStart() {
            if(lifecycle != null && !startListeners.contains(lifecycle)){
                startListeners.add(lifecycle)
            }
            if(errorListener != null && !errorListeners.contains(errorListener)){
                errorListeners.add(errorListener)
            }
            startEndFanout.onStart()
        }
    }

    /**
     * block true sends the request to the light playlist path; otherwise a running playlist-stage
     * load (getMusicCount() == 2) is joined, or a new one replaces whatever full load job exists.
     */
    private fun loadWithCallbacks(prevent: Boolean, block: Boolean, lifecycle: LifecycleListener?, error: ErrorListener?) {
        if (block) {
            loadLightData(lifecycle, error)
        } else {
            if (getMusicCount() == 2) {
                // prevent means the caller must not be attached to a load already in progress, so
                // it gets no callbacks at all.
                if (prevent) return
                if (lifecycle != null) {
                    // Joining callers get onStart right away because the running load has already
                    // fired its own start.
                    lifecycle.onStart()
                    if (!startListeners.contains(lifecycle))
                        startListeners.add(lifecycle)
                }
                if (error != null) {
                    if (!errorListeners.contains(error))
                        errorListeners.add(error)
                }
            } else {
                job?.cancel()
                job = musicRepository.loadPlaylistMusic(folder.fid, false,
                    {
                        applyFullResult(it)
                    },
                    ConditionalStartCallback(prevent, lifecycle, error),
                    errorFanout
                )
                // A null Job leaves fullFetchState unchanged.
                if (job != null) {
                    fullFetchState = 2
                }
            }

        }
    }

    /**
     * With prevent true, onStart neither registers the given listeners nor fans out a start, while
     * onEnd always ends whatever is already in startListeners and starts FolderLoader.
     */
    private inner class ConditionalStartCallback(private val prevent: Boolean,private val lifecycle: LifecycleListener?, private val error: ErrorListener?) :
            LifecycleListener {
        override fun onEnd() {
            fullFetchState = 0
            startEndFanout.onEnd()
            loader.load()
            job = null
        }

        override fun onStart() {
            if (!prevent) {
                if (lifecycle != null) {
                    if (!startListeners.contains(lifecycle))
                        startListeners.add(lifecycle)
                }
                if (error != null) {
                    if (!errorListeners.contains(error))
                        errorListeners.add(error)
                }
                startEndFanout.onStart()
            }
        }
    }

    /**
     * Result of a full playlist load; files is asserted non-null, and the light set is replaced in
     * the same step at level 2 when the result carries one and its version is new or a reload is
     * pending.
     */
    private fun applyFullResult(it: MusicListResult) {
        val ver = it.ver
        val files = it.files!!
        if (version != ver || fullReloadNeeded) {
            fullReloadNeeded = false
            version = ver
            fullDataLevel = 2
            fileList.setData(files)
            val lightInfo = it.lightFiles
            if (lightInfo != null && (lightVersion != ver || lightReloadNeeded)) {
                lightReloadNeeded = false
                lightVersion = ver
                lightFileSet = lightInfo
                lightDataLevel = 2
                NotificationCenter.getInstance(playListManager.accountId).postNotificationName(NotificationCenter.musicListProviderLightUpdate, folder.fid)
            }
        }
    }

    /**
     * Light-load error path: the caller that started the load hears first, then every caller that
     * joined; the joined list is cleared so nobody is notified twice.
     */
    private inner class ErrorFanoutWithCallback(private val mserr: ErrorListener?) : ErrorListener {
        override fun onError(error: Throwable) {
            mserr?.onError(error)
            for (lightError in lightErrorListeners) {
                lightError.onError(error)
            }
            lightErrorListeners.clear()
        }
    }

    /**
     * Light-mode playlist result; only the light set changes, and fileList is left alone.
     */
    private fun applyLightResult(it: MusicListResult) {
        val ver = it.ver
        val lightInfo = it.lightFiles
        if (lightInfo != null && (lightVersion != ver || lightReloadNeeded)) {
            lightReloadNeeded = false
            lightVersion = ver
            lightFileSet = lightInfo
            lightDataLevel = 2
            NotificationCenter.getInstance(playListManager.accountId).postNotificationName(NotificationCenter.musicListProviderLightUpdate, folder.fid)
        }
    }

    /**
     * Light-mode end: ends the starter, then every joined listener, and resets lightFetchState so
     * the next loadLightData starts a new load.
     */
    private inner class CompletionFanout(private val lifecycle: LifecycleListener?) : LifecycleListener {
        override fun onEnd() {
            lifecycle?.onEnd()
            for (listener in lightStartListeners) {
                listener.onEnd()
            }
            lightStartListeners.clear()
            lightFetchState = 0
        }

        /**
         * Joined listeners are not started here, because loadLightData calls their onStart when
         * they join.
         */
        override fun onStart() {
            lifecycle?.onStart()
        }
    }

    private val lightStartListeners = LinkedList<LifecycleListener>()
    private val lightErrorListeners = LinkedList<ErrorListener>()

    /**
     * Attaches loaded message objects to matching entries; one key object is reused with its
     * dialogId and messageId overwritten for each entry, and each match copies the entry's link
     * onto the message and signals a change at that index.
     */
    private fun bindMessageObjects(map: Map<DialogMessageKey, UpdateMessageHandlerWarp>) {
        val cursor = DialogMessageKey(0L, 0, 0)
        val iterator = fileList.listIterator()
        while (iterator.hasNext()) {
            val index = iterator.nextIndex()
            val fileInfo = iterator.next()
            cursor.dialogId = fileInfo.groupId
            cursor.messageId = fileInfo.msgId
            val warp = map[cursor]
            if (warp != null) {
                warp.messageObject?.let {
                    it.openLink = fileInfo.link
                }
                fileInfo.data = warp.data
                fileInfo.messageObject = warp.messageObject
                fileList.notifyRangeChangedWithPayload(index, index, 1)
            }
        }
    }

    private fun bindMessageObjectsWithCallback(handler: (Map<DialogMessageKey, UpdateMessageHandlerWarp>) -> Unit, map: Map<DialogMessageKey, UpdateMessageHandlerWarp>) {
        val cursor = DialogMessageKey(0L, 0, 0)
        val iterator = fileList.listIterator()
        while (iterator.hasNext()) {
            val index = iterator.nextIndex()
            val fileInfo = iterator.next()
            cursor.dialogId = fileInfo.groupId
            cursor.messageId = fileInfo.msgId
            val warp = map[cursor]
            if (warp != null) {
                warp.messageObject?.let {
                    it.openLink = fileInfo.link
                }
                fileInfo.data = warp.data
                fileInfo.messageObject = warp.messageObject
                fileList.notifyRangeChangedWithPayload(index, index, 1)
            }
        }
        // Runs once per map, after every entry is bound, also for an empty list.
        handler.invoke(map)
    }

    /**
     * Fans start and end out to startListeners; the end clears the list, so each waiting listener
     * is ended once.
     */
    private val startEndFanout = StartEndFanout()

    private inner class StartEndFanout : LifecycleListener {
        override fun onEnd() {
            for (listener in startListeners) {
                listener.onEnd()
            }
            startListeners.clear()
        }

        override fun onStart() {
            for (listener in startListeners) {
                listener.onStart()
            }
        }
    }
    private val startListeners = LinkedList<LifecycleListener>()

    private val errorFanout = ErrorFanout()

    /**
     * Notifies every waiting full-load listener of the failure and clears the list.
     */
    private inner class ErrorFanout : ErrorListener {
        override fun onError(error: Throwable) {
            for (listener in errorListeners) {
                listener.onError(error)
            }
            errorListeners.clear()
        }
    }

    /**
     * After a move into this folder: if the full list is loaded, the moved entries are removed and
     * reinserted at index 0, so an entry already present moves to the top instead of appearing
     * twice.
     */
    private fun applyFileResult(handler: (MusicFileResult) -> Unit, it: MusicFileResult) {
        if (hasPlayList()) {
            fileList.run {
                removeAll(it.files!!.toSet())
                addAll(0, it.files)
            }
        }
        if (isPlaying()) {
            it.lightFiles?.let { lightSet ->
                if (lightSet.isNotEmpty()) {
                    // Removing before adding moves existing light entries to the end of the set's
                    // insertion order.
                    lightFileSet.apply {
                        removeAll(lightSet)
                        addAll(lightSet)
                    }
                    NotificationCenter.getInstance(playListManager.accountId)
                        .postNotificationName(NotificationCenter.musicListProviderLightUpdate, folder.fid)
                }
            }
        }
        // The handler runs even when neither list is loaded.
        handler.invoke(it)
    }

    private fun removeFilesByFid(list: List<String>, handler: () -> Unit) {
        // A HashSet gives constant-time fid checks while scanning both lists; duplicate fids in
        // the input are harmless.
        val collect = HashSet(list)
        if (hasPlayList()) {
            var dirty = false
            val iterator = fileList.iterator()
            while (iterator.hasNext()) {
                if (collect.contains(iterator.next().fid)) {
                    iterator.remove()
                    dirty = true
                }
            }
            // One notifyChanged after the whole pass, and only when something was removed.
            if (dirty) {
                fileList.notifyChanged()
            }
        }
        if (isPlaying()) {
            var dirty = false
            val iterator = lightFileSet.iterator()
            while (iterator.hasNext()) {
                if (collect.contains(iterator.next().fid)) {
                    iterator.remove()
                    dirty = true
                }
            }
            if (dirty) {
                NotificationCenter.getInstance(playListManager.accountId).postNotificationName(NotificationCenter.musicListProviderLightUpdate, folder.fid)
            }
        }
        // Called whether or not anything was removed.
        handler.invoke()
    }

    /**
     * Light-mode playlist load; while one is in its playlist stage (lightFetchSt == 2) callers
     * join it, otherwise any light job, including the one from startLightFetch, is cancelled and a
     * new one started.
     */
    fun loadLightData(started: LifecycleListener?, errorListener: ErrorListener?) {
        if (lightFetchSt == 2) {
            if (started != null && !lightStartListeners.contains(started)) {
                started.onStart()
                lightStartListeners.add(started)
            }
            if (errorListener != null && !lightErrorListeners.contains(errorListener)) {
                lightErrorListeners.add(errorListener)
            }
        } else {
            lightJob?.cancel()
            lightJob = musicRepository.loadPlaylistMusic(folder.fid, true,
                { applyLightResult(it) },
                CompletionFanout(started),
                ErrorFanoutWithCallback(errorListener)
            )
            if (lightJob != null) {
                lightFetchState = 2
            }
        }
    }

    /**
     * Pages message objects into fileList after a full load; its job field is separate from the
     * provider's job, so getMusicCount and the full-load fan-out ignore it.
     */
    inner class FolderLoader {
        private var lastVersion: String? = null
        private var job: Job? = null

        fun isLoading(): Boolean {
            return job?.isActive ?: false
        }

        /**
         * A running load for the same version is kept, and a running load for an older version is
         * cancelled and restarted; the list passed along is a copy taken now.
         */
        fun load(reported: Boolean = true) {
            if (isLoading()) {
                if (version == lastVersion) {
                    return
                }
                job?.cancel()
            }
            lastVersion = version
            val list = copyFileList()
            this.job = musicRepository.loadFolderPage(
                folder.fid,
                lastVersion,
                reported,
                list,
                { warpMap ->
                    var cursor = DialogMessageKey(0L, 0, 0)
                    val iterator = fileList.listIterator()
                    while (iterator.hasNext()) {
                        val index = iterator.nextIndex()
                        val fileInfo = iterator.next()
                        cursor.dialogId = fileInfo.groupId
                        cursor.messageId = fileInfo.msgId
                        val warp = warpMap[cursor]
                        if (warp != null) {
                            warp.messageObject?.let {
                                it.openLink = fileInfo.link
                            }
                            fileInfo.data = warp.data
                            fileInfo.messageObject = warp.messageObject
                            fileList.notifyRangeChangedWithPayload(index, index, 1)
                        }
                    }
                },
                { result ->
                    if (version == result.ver && !fullReloadNeeded) {
                        fileList.addAll(result.files!!)
                    } else {
                        fullReloadNeeded = false
                        version = result.ver
                        fileList.setData(result.files!!)
                    }
                },
                object : LifecycleListener {
                    // When paging ends, a receipt stored by playFile receives the now fuller
                    // playlist once, then it is dropped.
                    override fun onEnd() {
                        job = null
                        syncPlayList()
                        playListReceipt = null
                    }

                    override fun onStart() {

                    }
                },
                object : ErrorListener {
                    // Errors from paging are not passed to any listener.
                    override fun onError(error: Throwable) {
                    }
                })
        }
    }

    /**
     * Reads the light-fetch stage only while lightJob is active; a finished or cancelled job reads
     * 0 even if lightFetchState was never reset.
     */
    val lightFetchSt: Int
        get() {
            if (lightJob?.isActive == true) {
                return lightFetchState
            }
            return 0
        }

    /**
     * Attaches fileList to the adapter before the first load so the change counters see its
     * updates.
     */
    init {
        fileList.setAdapter(adapter)
        startLightFetch()
    }
    /**
     * Conversion goes through toFileInfo(true) on the message; a null message gives null.
     */
    override fun getMusicInfo(messageObject: MessageObject?): FileInfo? {
        MessageObject.getTopicId(UserConfig.selectedAccount, messageObject?.messageOwner, false)
        return messageObject?.toFileInfo(true)
    }
    private val errorListeners = LinkedList<ErrorListener>()
    override fun getFolderInfo(): FolderInfo {
        return folder
    }

    override fun createMusicPlayer(context: DomainContext): ConcatAdapter.ChildAdapter {
        return adapter.createSubAdapter(context)
    }

    override fun loadFileList(
        key: String?,
        t: (List<FileInfo>) -> Unit,
        msadded: LifecycleListener?,
        msErr: ErrorListener?
    ): Job? {
        return loadSearchResult(key, t, msadded, msErr)
    }

    override fun notifyMusicsChanged(
        fileInfos: List<FileInfo>,
        handler: (Map<DialogMessageKey, UpdateMessageHandlerWarp>) -> Unit,
        lifecycle: LifecycleListener?,
        error: ErrorListener?
    ) {
        musicRepository.loadMusicsByFids(false, folder.fid, fileInfos, version,
            {
                bindMessageObjectsWithCallback(handler, it)
            },lifecycle, error)
    }

    /**
     * Looks up the provider of playerId, not this one; liked is asserted non-null when info is
     * present. When not liked the entry is added there and reported as "like_music"; otherwise it
     * is removed by fid and reported as "cancel_music".
     */
    override fun updateMusicState(
        playerId: String?,
        info: FileInfo?,
        liked: Boolean?,
        t: ValueCallback
    ) {
        if (info != null) {
            val provider = MusicListManager.getCurrent().getProvider(playerId)
            // Without a matching provider, t is never called.
            if (provider != null) {
                if (!liked!!) {
                    provider.addMusics(listOf(info), {
                        applyLikeResult(t, info, it)
                    })
                } else {
                    provider.removeMusics(listOfNotNull(info.fid), {
                        applyCancelResult(t, info)
                    })
                }
            }
        }
    }

    override fun addMusics(
        files: List<FileInfo>,
        handler: (MusicFileResult) -> Unit,
        dataLoaded: LifecycleListener?,
        err: ErrorListener?
    ): Job? {
        return musicRepository.moveMusicFiles(folder.fid, files, {
            applyFileResult(handler, it)
        }, dataLoaded, err)
    }

    override fun removeMusics(
        list: List<String>?,
        handler: () -> Unit,
        completion: LifecycleListener?,
        error: ErrorListener?
    ): Job? {
        // A null list starts no job and never calls the handler.
        if (list == null) return null
        return musicRepository.addMusicsToFolder(folder.fid, list, {
            removeFilesByFid(list,handler)
        },completion,error)
    }

    /**
     * Reports fullFetchState (1 for folder stage, 2 for playlist stage) only while a full job is
     * active and at least one listener is waiting, otherwise 0; callers use it to decide whether
     * to join a running load.
     */
    override fun getMusicCount(): Int {
        if (job?.isActive == true && startListeners.isNotEmpty()) {
            if (fullFetchState != 0) {
                return fullFetchState
            }
        }
        return 0
    }

    override fun playFile(
        fid: String,
        playAll: Boolean,
        data: FileInfo?,
        mDataLoaded: LifecycleListener?,
        mErr: ErrorListener?
    ): Job? {
        // One pass finds the first entry with fid and records whether every scanned entry has a
        // message object, stopping once both the index and an incomplete entry are known.
        var index = -1
        var complete = true
        for (index2 in 0 until fileList.size) {
            val fileInfo = fileList[index2]
            if (index == -1 && fileInfo.fid == fid) {
                index = index2
            }
            if (fileInfo.messageObject == null) {
                complete = false
            }
            if (index != -1 && !complete) {
                break
            }
        }
        // The report type given to MediaController depends only on folder.isStatusOne().
        var type: Int = if (folder.isStatusOne()) 400406 else 400405
        // The fid is not in the list: a message object in data is still played alone, with any
        // stored receipt cleared, yet an error is reported either way.
        if (index == -1) {
            data?.messageObject?.let {
                val list = ArrayList<MessageObject>()
                list.add(it)
                MediaController.getInstance()
                    .setPlaylistWithReportPage(list, it, storeReceipt(null), type)
                mErr?.onError(MusicListProvider.TipsException("Lost data but have temporary data"))
            } ?: mErr?.onError(MusicListProvider.TipsException("Lost data"))
            return null
        }
        val fileInfo2 = fileList[index]
        val data2 = fileInfo2.data
        // An entry with non-empty data but no message object is refused.
        if (data2 != null && data2.isNotEmpty() && fileInfo2.messageObject == null) {
            mErr?.onError(MusicListProvider.TipsException("Invalid data"))
            return null
        }
        val fetchList = ArrayList<MessageObject>()
        var target: MessageObject? = null
        // Every entry has a message, so the whole list becomes the playlist and no later sync is
        // needed, hence the receipt is cleared.
        if (complete) {
            for (fileInfo3 in fileList) {
                val messageObject = fileInfo3.messageObject
                if (messageObject != null) {
                    if (fileInfo3.fid == fid) {
                        target = messageObject
                    }
                    fetchList.add(messageObject)
                }
            }
            // Asking to play the track that is already playing pauses it instead.
            if (MediaController.getInstance().isPlayingMessage(target) && !MediaController.getInstance().isMessagePaused) {
                MediaController.getInstance().pauseMessage(target)
                return null
            }
            MediaController.getInstance().setPlaylistWithReportPage(fetchList, target,storeReceipt(null), type)
        } else {
            target = fileInfo2.messageObject
            if (target != null) {
                if (MediaController.getInstance().isPlayingMessage(target) && !MediaController.getInstance().isMessagePaused) {
                    MediaController.getInstance().pauseMessage(target)
                    return null
                }
                fetchList.add(target)
            }
            if (fetchList.isNotEmpty()) {
                // Extend the playlist in both directions until an entry without a message is reached
                var before = index - 1
                var after = index + 1
                while (before != -1 || after < fileList.size && after != -1) {
                    if (before >= 0) {
                        val previous = fileList[before].messageObject
                        if (previous == null) {
                            before = -1
                        } else {
                            fetchList.add(0, previous)
                            before--
                        }
                    }
                    if (after < fileList.size && after != -1) {
                        val next = fileList[after].messageObject
                        if (next != null) {
                            fetchList.add(next)
                            after++
                            if (after != fileList.size) {
                                continue
                            }
                        }
                        after = -1
                    }
                }
                // A fresh receipt is stored so the next FolderLoader end replaces this partial
                // playlist with the full one.
                MediaController.getInstance().setPlaylistWithReportPage(fetchList, target,
                    storeReceipt(MediaController.FullPlayListSynReceipt()), type)
            } else {
                if (playAll) {
                    // Collect nearby entries (up to 100 visited) whose messages still need loading
                    val nextIndex3 = LinkedList<FileInfo>()
                    // Scans outward, one step back and one step forward per round, collecting only
                    // entries without a message object; the target itself goes in first.
                    var nextIndex = index + 1
                    var nextIndex2 = index - 1
                    var nextIndex0 = 1
                    nextIndex3.add(fileInfo2)
                    while (nextIndex0 <= 100 && (nextIndex2 >= 0 || nextIndex < fileList.size)) {
                        if (nextIndex2 >= 0) {
                            val fileInfo3 = fileList[nextIndex2]
                            nextIndex0++
                            if (fileInfo3.messageObject == null) {
                                nextIndex3.add(fileInfo3)
                            }
                            nextIndex2--
                        }
                        if (nextIndex < fileList.size) {
                            val fileInfo3 = fileList[nextIndex]
                            nextIndex0++
                            if (fileInfo3.messageObject == null) {
                                nextIndex3.add(fileInfo3)
                            }
                            nextIndex++
                        }
                    }
                    // After the fetch, ReloadCallback calls playFile again with playAll false, so
                    // the second attempt plays what was bound and cannot start another fetch; this
                    // returns before the loader check below.
                    return musicRepository.loadMusicsByFids(true, getFolderInfo().fid, nextIndex3, version,
                        {
                            bindMessageObjects(it)
                        },
                        ReloadCallback(mDataLoaded, playAll, fid, data, mErr), mErr)
                }
                mErr?.onError(MusicListProvider.TipsException("The data cannot be played"))
            }
            // Partial or unplayable cases start paging the rest of the messages unless a page load
            // is already running.
            if (!loader.isLoading()) {
                loader.load()
            }
        }
        return null
    }

    override fun isPlaying(): Boolean {
        return lightDataLevel >= 1
    }

    /**
     * Wraps the caller's lifecycle so the caller's onEnd runs before the replay of playFile.
     */
    private inner class ReloadCallback(private val mDataLoaded: LifecycleListener?, private val playAll: Boolean, private val fid: String, private val data: FileInfo?, private val mErr: ErrorListener?) :
            LifecycleListener {
        override fun onEnd() {
            mDataLoaded?.onEnd()
            if (playAll) {
                playFile(fid, false, data, mDataLoaded, mErr)
            }
        }

        override fun onStart() {
            mDataLoaded?.onStart()
        }
    }

    /**
     * Linear search of the light set by dialog id and message id; null in gives null.
     */
    override fun getMusicInfoOf(playing: MessageObject?): FileInfo? {
        if (playing == null) return null
        return lightFileSet.find {
            it.groupId == playing.dialogId && it.msgId == playing.id
        }?.let { it.toFileInfo() }
    }

    override fun updatePlayList(
        reported: Boolean,
        success: LifecycleListener?,
        failed: ErrorListener?
    ) {
        // reported is passed as loadWithCallbacks's block flag, so true sends the request to the
        // light playlist load.
        loadWithCallbacks(false, reported, success, failed)
    }

    override fun hasPlayList(): Boolean {
        return fullDataLevel >= 1
    }

    /**
     * Does nothing once full data is held; otherwise it joins any running full load, whether in
     * folder or playlist stage, or starts a folder-music load at stage 1.
     */
    override fun reloadMusics(
        processing: LifecycleListener?,
        err: ErrorListener?
    ) {
        if (!hasPlayList()) {
            if (getMusicCount() >= 1) {
                if (processing != null) {
                    processing.onStart()
                    if (!startListeners.contains(processing)) {
                        startListeners.add(processing)
                    }
                }
                if (err != null) {
                    if (!errorListeners.contains(err)) {
                        errorListeners.add(err)
                    }
                }
            } else {
                job?.cancel()
                // Shared between the error handler and the end callback so a light-list or
                // not-synced failure switches the end to a playlist load instead of finishing.
                val failed = BooleanRef()
                job = musicRepository.loadFolderMusic(folder.fid, true,
                    { version, files, lightFiles ->
                        applyLightDataFull(version, files, lightFiles)
                    },
                    LoadCompletionCallback(processing, err, failed),
                    LightErrorHandler(failed)
                )
                if (job != null) {
                    fullFetchState = 1
                }
            }
        }
    }

    /**
     * Checks the light set, not fileList; a null fid gives false.
     */
    override fun contains(fid: String?): Boolean {
        fid?: return false
        return lightFileSet.any {
            it.fid == fid
        }
    }

    fun setFolder(folderInfo: FolderInfo) {
        this.folder = folderInfo
    }

    private inner class LightErrorHandler(private val flag: BooleanRef) : ErrorListener {
        override fun onError(error: Throwable) {
            // Light-list and not-synced errors are not passed on; they only set the flag read by
            // LoadCompletionCallback. Other errors go to every waiting full-load listener.
            when(error) {
                is LightListException, is NotSyncException -> {
                    flag.element = true
                }
                else -> errorFanout.onError(error)
            }
        }
    }

    fun isAdapterEmpty(): Boolean {
        return adapter.getAdapterCount() == 0
    }

    /**
     * Clears only the full list state, so the next full result of any version replaces fileList;
     * the light set and its version are kept.
     */
    fun reset() {
        fullReloadNeeded = true
        version = null
        fullDataLevel = 0
        fileList.clear()
    }

    companion object
}
