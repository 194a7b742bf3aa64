/*
 * Keeps one account's music playlists in step with a remote music service and a local Room-style
 * cache. Each public method starts a job through the inherited launch(listener, errorListener) and
 * reports problems by throwing inside that job. Network calls go through the MusicApi Retrofit
 * interface. Results reach caller callbacks on IssueManager.options.main, and the local cache is
 * written afterwards. Cached folder rows include one marker row per folder (fid "-", ct -1) whose
 * link field holds the folder's version. Later reads use that version to decide whether the cache
 * is usable and whether a sync must rewrite the folder.
 */
package app.disk.sync

import adapter.concat.ScopedRequestHost
import app.analytics2.EventTracker
import app.channel.room.TimelineDatabaseHolder
import app.dialog.sync.IssueManager
import app.dispatch.AppDispatchers
import app.download.dao.MessageConverters
import app.translation.DialogMessageKey
import app.util2.ValueCallback
import com.google.android.gms.common.util.Base64Utils
import com.lanmerex.bean.ImgSt
import com.lanmerex.config.UserConfig
import com.lanmerex.config.UserConfig.MusicSt
import com.lanmerex.json.JsonListUtils
import com.lanmerex.music.GetMusicByFidsParam
import com.lanmerex.music.GetMusicResult
import com.lanmerex.music.LightFileInfo
import com.lanmerex.music.LightListException
import com.lanmerex.music.MusicFileResult
import com.lanmerex.music.MusicListResult
import com.lanmerex.music.NotSyncException
import com.lanmerex.music.UpdateMessageHandlerWarp
import com.lanmerex.music.dao.Message
import com.lanmerex.music.dao.MusicInfo
import com.lanmerex.mydisk.FileInfo
import com.lanmerex.mydisk.FolderInfo
import com.lanmerex.mydisk.bean.SuccessResult
import com.lanmerex.mydisk.pager.FailureException
import com.lanmerex.widget.ErrorListener
import com.lanmerex.widget.LifecycleListener
import com.lanmerex.widget.NoResultCallbackException
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashSet
import java.util.LinkedList
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import music.db.MessageSizeControl
import org.json.JSONObject
import org.telegram.messenger.FileLog
import org.telegram.messenger.MessageObject
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Bound to one account through userId. Every call path reads the API through musicApi, which is
 * null when the inherited host has no cached service; callers turn that null into
 * NoResultCallbackException.
 */
class MusicDiskSync(val userId: Int) : ScopedRequestHost() {

    companion object

    private val pendingTasks = LinkedList<Job>()
    /**
     * The client-side user id comes from the messenger's per-account config. It selects the local
     * database and is also sent as "uid" when createFolder builds its request.
     */
    private val clientUserId = org.telegram.messenger.UserConfig.getInstance(userId).clientUserId

    private val database = TimelineDatabaseHolder.getDatabaseById(clientUserId)
    /**
     * All cache reads and writes in this class go through this wrapper around the folder
     * database's music DAO.
     */
    private val musicDataSource = BatchingMusicInfoDao(database.musicDao())

    init {
        // Runs once per instance and hands the cached messages to MessageSizeControl for trimming
        // in the background, so construction does not wait on disk work.
        MessageSizeControl.trimMessagesAsync(musicDataSource)
    }

    /**
     * Called by the host to build the Retrofit service. musicApi below returns the value the host
     * cached from this call.
     */
    override fun createValue(): MusicApi {
        return getService(MusicApi::class.java)
    }

    private val musicApi: MusicApi?
        get() = getCachedValue() as MusicApi?

    fun clearCache() {
        // Running jobs are cancelled first. The cache wipe is then queued on the command executor,
        // so the calling thread never blocks on disk and both tables are emptied one after the
        // other on that executor.
        pendingTasks.clear()
        cancelAll()
        AppDispatchers.commandExecutor.execute {
            musicDataSource.deleteAllMusic()
            musicDataSource.deleteAllMessage()
        }
    }

    fun createFolder(
        folderName: String,
        fileCount: Int,
        adder: LifecycleListener?,
        failCallBack: ErrorListener?
    ): Job {
        return launch(adder, failCallBack) {
            val extra = JSONObject()
            extra.put("uid", clientUserId)
            extra.put("name", folderName)
            // The requested count is clamped to the range 0..2000 before it is sent, so -5 becomes
            // 0, 5000 becomes 2000 and 300 passes through unchanged.
            extra.put("fileCount", min(2000, max(0, fileCount)))
            extra.put("domain", 2)
            // The endpoint returns a non-null FolderInfo, so the elvis branch fires only when the
            // API service is unavailable.
            musicApi?.testDiskFullFolder(extra) ?: throw NoResultCallbackException()
        }
    }

    fun createPlaylist(
        name: String,
        consumer: ValueCallback?,
        adder: LifecycleListener?,
        failCallBack: ErrorListener?
    ): Job {
        // The remote call and the UserConfig update happen in createFolderTask.
        return launch(adder, failCallBack) { createFolderTask(name, consumer) }
    }

    fun deleteAllMessages() {
        launch(null, null) {
            musicDataSource.deleteAllMessage()
        }
    }

    /**
     * Deletes the playlists remotely and then drops them from UserConfig (see folderSyncJob).
     * Cached music rows for those folders are not removed here.
     */
    fun deleteMusicInFolders(
        folderId: List<FolderInfo>,
        adder: LifecycleListener?,
        failCallBack: ErrorListener?
    ): Job {
        return launch(adder, failCallBack) { folderSyncJob(folderId) }
    }

    /**
     * Prunes the local cache down to the given folder set. For example, if the cache holds folders
     * A, B and C and currentFolders is A and C, only B's music rows are deleted. An empty list
     * removes every cached folder.
     */
    fun deleteMusicOutsideFolders(
        currentFolders: List<FolderInfo>,
        adder: LifecycleListener? = null,
        failCallBack: ErrorListener? = null
    ): Job {
        // The fid set is built on the calling thread before the job starts. Folders without a fid
        // are skipped, so their cached music counts as outside the set.
        val allFids = HashSet<String>()
        currentFolders.forEach {
            it.fid?.let { fid -> allFids.add(fid) }
        }

        return launch(adder, failCallBack) {
            val ids = musicDataSource.getAllFolderIds() ?: emptyList()

            val fids = LinkedList<String>()

            ids.forEach {
                if (!allFids.contains(it)) {
                    fids.add(it)
                }
            }

            if (fids.isNotEmpty()) {
                musicDataSource.deleteAllMusicInFolder(fids)
            }
        }
    }

    fun loadPlaylistMusic(
        playlistId: String?,
        beyondRemote: Boolean,
        handler: (MusicListResult) -> Unit,
        adder: LifecycleListener?,
        failCallBack: ErrorListener?
    ): Job {
        return launch(adder, failCallBack) { musicListFetcher(playlistId, beyondRemote, handler) }
    }

    /**
     * Returns null without launching anything when folderId is null, after reporting a
     * NullPointerException to failCallBack.
     */
    fun loadLightMusics(
        folderId: String?,
        handler: (String?, LinkedHashSet<LightFileInfo>) -> Unit,
        adder: LifecycleListener? = null,
        failCallBack: ErrorListener? = null
    ): Job? {
        if (folderId == null) {
            failCallBack?.onError(NullPointerException("folder id must not null"))
            return null
        }
        return launch(adder, failCallBack) {
            val musics = musicDataSource.getFolderAllMusicLight(folderId)
            var link: String? = null
            var list = LinkedHashSet<LightFileInfo>()

            musics?.forEach {
                val ct = it.ct ?: 0
                // A null ct counts as 0. The row with ct -1 is the folder's marker row; its link
                // holds the stored folder version and is passed to the handler instead of being
                // listed. An empty folder still calls the handler, with a null link and an empty
                // set.
                if (ct == -1L) {
                    link = it.link
                } else {
                    list.add(LightFileInfo(it.fid, it.group_id, it.unit_token, it.msg_id))
                }
            }

            withContext(IssueManager.options.main) { folderCallbackInvoker(handler, link, list) }

        }
    }

    /**
     * Rebuilds full FileInfo objects from cached rows. Unlike loadLightMusics, it fails instead of
     * returning an empty result. NotSyncException is thrown when neither a marker nor any file
     * exists, and LightListException is thrown (when checkLightList is set) if the cache holds
     * only an ids-only listing.
     */
    fun loadFolderMusic(
        folderId: String?,
        checkLightList: Boolean,
        handler: (String?, ArrayList<FileInfo>, LinkedHashSet<LightFileInfo>) -> Unit,
        adder: LifecycleListener?,
        failCallBack: ErrorListener?
    ): Job? {
        if (folderId == null) {
            failCallBack?.onError(NullPointerException("folder id must not null"))
            return null
        }

        return launch(adder, failCallBack) {

            val musics = musicDataSource.getFolderAllMusic(folderId)
            var link: String? = null
            val resultList = ArrayList<FileInfo>()
            val list = LinkedHashSet<LightFileInfo>()

            musics?.forEach {
                val file = FileInfo(
                    it.fid,
                    it.msg_id,
                    it.group_id,
                    it.unit_token,
                    it.title ?: "",
                    it.img_url?.let { json -> JsonListUtils.fromJson(json, ImgSt::class.java) as ImgSt? },
                    it.description ?: "",
                    it.filename ?: "",
                    it.link ?: "",
                    it.author,
                    it.message,
                    it.msg_type ?: 0,
                    it.ct,
                    it.stat ?: 0,
                    it.sortIdx ?: 0
                )
                val ct = file.ct ?: 0
                if (ct == -1L) {
                    // musicListFetcher writes the marker with msgId -1 for an ids-only fetch and 0
                    // for a full fetch. A -1 here therefore means the cached rows lack full
                    // metadata.
                    if (checkLightList && file.msgId == -1) {
                        throw LightListException()
                    }
                    link = it.link
                } else {
                    resultList += file
                    list.add(LightFileInfo(it.fid, it.group_id, it.unit_token, it.msg_id))
                }
            }

            if (link == null && resultList.isEmpty()) {
                throw NotSyncException()
            }

            // The handler runs on the main dispatcher. The link is the cached version string,
            // resultList holds full FileInfo entries, and list holds the same files in light form.
            withContext(IssueManager.options.main) { fileListCallbackInvoker(handler, link, resultList, list) }
        }
    }

    fun addMusicsToFolder(
        folderId: String?,
        collection: List<String>?,
        handler: () -> Unit,
        adder: LifecycleListener?,
        failCallBack: ErrorListener?
    ): Job {
        // This path posts to the remove_musics endpoint through deleteFilesTask and then deletes
        // matching cached rows.
        return launch(adder, failCallBack) { deleteFilesTask(folderId, collection, handler) }
    }

    fun loadDefaultPlaylist(adder: LifecycleListener?, failCallBack: ErrorListener?): Job {
        return launch(adder, failCallBack) {
            // Both a missing service and a null playlists response end the job with
            // NoResultCallbackException.
            val api = musicApi ?: throw NoResultCallbackException()
            val result = api.getPlaylists()

            if (result != null) {
                withContext(IssueManager.options.main) { saveMusicState(result) }
            } else {
                throw NoResultCallbackException()
            }
        }
    }

    /**
     * The next value is used as the version that syncFolder compares against the server. Null
     * becomes "", which cannot match a real version, so a full rewrite follows unless few files
     * are missing.
     */
    fun loadFolderPage(
        folderId: String?,
        next: String?,
        beyondRemote: Boolean,
        pagerList: List<FileInfo>,
        handler: (HashMap<DialogMessageKey, UpdateMessageHandlerWarp>) -> Unit,
        coverHandler: (MusicListResult) -> Unit,
        updateListener: LifecycleListener?,
        failCallBack: ErrorListener?
    ): Job {
        return launch(updateListener, failCallBack) {
            syncFolder(beyondRemote, pagerList, next ?: "", folderId, handler, coverHandler)
        }
    }

    fun loadMusicsByFids(
        refresh: Boolean,
        fids: String?,
        fidls: List<FileInfo>?,
        next: String?,
        handler: (HashMap<DialogMessageKey, UpdateMessageHandlerWarp>) -> Unit,
        updateListener: LifecycleListener?,
        failCallBack: ErrorListener?
    ): Job {
        return launch(updateListener, failCallBack) {
            // The fids string is passed as fetchMusic's folderId and next as its folderName. They
            // become the first and third fields of GetMusicByFidsParam, and null values are sent
            // as empty strings.
            fetchMusic(refresh, fidls, fids ?: "", next ?: "", handler)
        }
    }

    fun moveMusicFiles(
        folderId: String?,
        locals: List<FileInfo>?,
        handler: (MusicFileResult) -> Unit,
        updateListener: LifecycleListener?,
        failCallBack: ErrorListener?
    ): Job {
        return launch(updateListener, failCallBack) {
            // A null list is sent as an empty list. The remote add and the cache write happen in
            // syncMusicFilesTask.
            syncMusicFilesTask(folderId, locals ?: emptyList(), handler)
        }
    }

    private suspend fun folderSyncJob(folders: List<FolderInfo>) {
        val json = JSONObject()
        // Every folder's fid goes into the request, including null ones. The later UserConfig
        // update drops null fids through mapNotNull.
        json.put("folderIds", folders.map { it.fid })
        val response = musicApi?.deletePlaylists(json)
            ?: throw NoResultCallbackException()

        // A response without success ends the job before the local config changes, so UserConfig
        // keeps the folders when the server refused.
        if (!response.success) {
            throw FailureException()
        }

        withContext(IssueManager.options.main) { saveConfigTask(folders) }
    }


    private fun folderCallbackInvoker(
        callback: (String?, LinkedHashSet<LightFileInfo>) -> Unit,
        ref: String?,
        set: LinkedHashSet<LightFileInfo>,
    ) { callback.invoke(ref, set) }

    private fun fileListCallbackInvoker(
        callback: (String?, ArrayList<FileInfo>, LinkedHashSet<LightFileInfo>) -> Unit,
        ref: String?,
        list: ArrayList<FileInfo>,
        set: LinkedHashSet<LightFileInfo>,
    ) { callback.invoke(ref, list, set) }

    /**
     * Fetches a folder listing, hands it to the caller, and then refreshes the cache. The callback
     * always runs before any cache write, and cache failures (including a null folderId hitting
     * !!) are only logged. They never reach failCallBack, because the try block catches Throwable.
     */
    private suspend fun musicListFetcher(
        folderId: String?, onlyIds: Boolean, callback: (MusicListResult) -> Unit,
    ) {
        val json = JSONObject()
        json.put("folderId", folderId)
        json.put("onlyIds", onlyIds)

        val result = musicApi?.getMetaList(json)
            ?: throw NoResultCallbackException()

        val files = result.files ?: throw NoResultCallbackException()
        // When the server omits lightFiles, a new set is attached to the result, so the callback
        // always sees light entries for every returned file.
        val lightFiles = result.lightFiles ?: LinkedHashSet<LightFileInfo>().also {
            result.lightFiles = it
        }

        for (it in files) {
            lightFiles.add(LightFileInfo(it.fid, it.groupId, it.unitToken, it.msgId))
        }

        withContext(IssueManager.options.main) { musicResultCallbackInvoker(callback, result) }


        try {
            val items = ArrayList<MusicInfo>(files.size)
            val messages = LinkedList<Message>()

            for (it in files) {
                val imgList = JsonListUtils.toJsonString(it.imgUrl)
                items.add(
                    MusicInfo(
                        folderId!!, it.fid!!, it.msgId, it.groupId, it.unitToken,
                        it.title, imgList, it.author, it.description,
                        it.filename, it.link, it.msgType, it.ct, it.stat, it.sortIdx,
                    )
                )

                if (!it.data.isNullOrEmpty()) {
                    // The message key is group id and message id joined as text, so group 12 with
                    // message 345 gives "12345". fetchMusic and syncFolder look cached data up
                    // with the same format.
                    messages.add(Message(it.groupId, it.msgId, it.data, "${it.groupId}${it.msgId}"))
                }
            }

            if (messages.isNotEmpty()) {
                musicDataSource.insertAllMessage(messages)
            }

            if (onlyIds) {
                // For ids-only fetches, the folder is rewritten only when the stored marker
                // version differs from result.ver. An unchanged version leaves existing rows,
                // including richer ones from a full fetch, in place. Messages were already
                // inserted above either way.
                if (musicDataSource.getMusicLink(folderId!!, "-") != result.ver) {
                    musicDataSource.deleteAllInFolder(folderId)
                    // The marker row uses msgId -1 to record that the folder holds ids only. ct -1
                    // is what the load methods use to recognise the marker.
                    items.add(
                        MusicInfo(
                            folderId, "-", -1, 0, 0, null, null, null, null,
                            null, result.ver, 0, -1, 0, 0,
                        )
                    )
                    musicDataSource.insertAllMusic(items)
                }
            } else {
                // A full fetch always replaces the folder's rows and writes a marker with msgId 0.
                musicDataSource.deleteAllInFolder(folderId!!)
                items.add(
                    MusicInfo(
                        folderId, "-", 0, 0, 0, null, null, null, null,
                        null, result.ver, 0, -1, 0, 0,
                    )
                )
                musicDataSource.insertAllMusic(items)
            }
        } catch (th: Throwable) {
            FileLog.e("MusicRepository error : $th")
        }
    }

    private fun musicResultCallbackInvoker(callback: (MusicListResult) -> Unit, result: MusicListResult) {
        callback.invoke(result)
    }

    private fun mapCallbackInvoker(callback: (HashMap<Any?, Any?>) -> Unit, map: HashMap<Any?, Any?>) { callback.invoke(map) }
    private fun emptyMapCallbackInvoker(callback: (HashMap<Any?, Any?>) -> Unit, map: HashMap<Any?, Any?>) { callback.invoke(map) }

    private suspend fun saveMusicState(newState: UserConfig.MusicSt)
    {
        UserConfig.getInstance(userId).setMusicSt2(newState)
    }

    /**
     * Resolves message data for the given files, from the cache when possible and otherwise from
     * the server. Because the work runs inside coroutineScope, the function returns only after the
     * child jobs that post callbacks to the main dispatcher have finished.
     */
    private suspend fun fetchMusic(useCache: Boolean, fileList: List<FileInfo>?, folderId: String, folderName: String, onResult: (HashMap<DialogMessageKey, UpdateMessageHandlerWarp>) -> Unit) {
        coroutineScope<Unit> {
            val resultMap = HashMap<DialogMessageKey, UpdateMessageHandlerWarp>()
            if (useCache){
                val midList = LinkedList<String>()
                fileList?.forEach {
                    // Only files lacking both ready data and a built MessageObject are looked up.
                    // Their keys use the same groupId-plus-msgId text format as the stored
                    // messages.
                    if (it.data.isNullOrEmpty() || it.messageObject == null){
                        midList.add("${it.groupId}${it.msgId}")
                    }
                }
                val localResult = musicDataSource.getAllMessageData(midList)
                val validMIDList = LinkedList<String>()
                localResult?.forEach {
                    if(it.isNotEmpty())
                    {
                        // Each cached entry is Base64-decoded and parsed into a MessageObject.
                        // Entries that fail to decode or parse are dropped silently by
                        // runCatching, so they reduce the match count below.
                        runCatching {
                            val message = MessageConverters.toFileOwner(Base64Utils.decode(it))
                            val messageObject = MessageObject(userId, message, null as MessageObject?, false, false)
                            resultMap[DialogMessageKey(messageObject.dialogId, messageObject.id, 0)] = UpdateMessageHandlerWarp(it, messageObject)
                            validMIDList.add("${messageObject.dialogId}${messageObject.id}")
                        }
                    }
                }
                // Answer from the local cache only when every requested message was found there.
                if (resultMap.size == midList.size) {
                    // If every file already had data, both counts are 0. The method then returns
                    // without a callback and without a network call. With 3 lookups and 3 decoded
                    // entries the caller gets the cached map; with only 2 decoded entries the
                    // cached map is discarded and the server is asked.
                    if (resultMap.isNotEmpty()) {
                        launch(IssueManager.options.main) {onResult(resultMap)}
                    }
                    // The ids that were read successfully are passed to
                    // MessageSizeControl.refreshCtAsync, which runs in the background.
                    if (validMIDList.isNotEmpty()){MessageSizeControl.refreshCtAsync(musicDataSource, validMIDList)}
                    return@coroutineScope
                }
            }
            // The network path requests every file in the list, not only the ones missing from the
            // cache.
            val fids = ArrayList<String>(fileList?.size ?: 0)
            fileList?.forEach{fids.add(it.fid.toString())}
            val listResult = musicApi?.getMusicByFids(GetMusicByFidsParam(folderId, fids, folderName)) ?: throw NoResultCallbackException()
            val resultDbMap = HashMap<DialogMessageKey, UpdateMessageHandlerWarp>()
            val saveList = LinkedList<Message>()
            listResult.files?.forEach {
                val it = it.data
                if (it != null && it.isNotEmpty())
                {
                    runCatching {
                        val message = MessageConverters.toFileOwner(Base64Utils.decode(it))
                        val messageObject = MessageObject(userId, message, null as MessageObject?, false, false)
                        saveList.add(Message.fromMessageObject(messageObject, it))
                        resultDbMap[DialogMessageKey(messageObject.dialogId, messageObject.id, 0)] = UpdateMessageHandlerWarp(it, messageObject)
                    }
                }
            }
            // The callback runs even when nothing could be decoded, in which case it receives an
            // empty map. The cache insert that follows only logs its failures.
            launch(IssueManager.options.main) {onResult(resultDbMap)}
            try {
                if (saveList.isNotEmpty())
                {
                    musicDataSource.insertAllMessage(saveList)
                }
            }catch (error: Throwable)
            {
                FileLog.e("MusicRepository error : $error")
            }
        }
    }

    /**
     * Syncs one page of a folder view. Phase one serves message data from the cache when request
     * is set. Phase two either fetches the few remaining files by fid or, when more than half are
     * missing, walks the whole folder by version. Callbacks are launched as children of the
     * receiver scope on the main dispatcher.
     */
    private suspend fun CoroutineScope.syncFolder(
        request: Boolean,
        files: List<FileInfo>,
        ver: String,
        folderId: String?,
        updateCallback: (HashMap<DialogMessageKey, UpdateMessageHandlerWarp>) -> Unit,
        newCallback: (MusicListResult) -> Unit,
    ) {
        val map = HashMap<DialogMessageKey, UpdateMessageHandlerWarp>()
        if (request) {
            val needRead = LinkedList<String>()
            files.forEach {
                if (it.data.isNullOrEmpty() || it.messageObject == null) {
                    needRead.add("${it.groupId}${it.msgId}")
                }
            }
            val list = musicDataSource.getAllMessageData(needRead)
            val needInsert = LinkedList<String>()
            list?.forEach {
                if (it.isNotEmpty()) {
                    runCatching {
                        val currentAccount = userId
                        val messageObj = MessageObject(
                            currentAccount,
                            MessageConverters.toFileOwner(Base64Utils.decode(it)),
                            null,
                            false,
                            false
                        )
                        map[DialogMessageKey(messageObj.dialogId, messageObj.id, 0)] =
                            UpdateMessageHandlerWarp(it, messageObj)
                        needInsert.add("${messageObj.dialogId}${messageObj.id}")
                    }
                }
            }
            if (map.isNotEmpty()) {
                launch(IssueManager.options.main) {
                    updateCallback(map)
                }
            }
            if (needInsert.isNotEmpty()) {
                MessageSizeControl.refreshCtAsync(musicDataSource, needInsert)
            }
        }
        // A single key object is mutated for each lookup instead of allocating one per file. It is
        // only used for containsKey and is never stored in the map.
        val initKey = DialogMessageKey(0, 0, 0)
        val fids = LinkedList<String>()
        files.forEach {
            if (it.data.isNullOrEmpty() || it.messageObject == null) {
                initKey.dialogId = it.groupId
                initKey.messageId = it.msgId
                val fid = it.fid
                // Files whose data was just found in the cache are skipped, as are files without a
                // fid.
                if (!map.containsKey(initKey) && fid != null) {
                    fids.add(fid)
                }
            }
        }
        // Only a few files are missing: fetch them by fid in pages of 100 instead of a full folder sync
        if (!(fids.size / files.size.toFloat() > 0.5f)) {
            val pages = (fids.size + 99) / 100
            (0 until pages).forEach {
                val startPage = it * 100
                val endPage = min(startPage + 100, fids.size)
                // The sublist is copied so that each request owns its own list instead of a view
                // into fids.
                val param = GetMusicByFidsParam(folderId, LinkedList(fids.subList(startPage, endPage)), ver)
                val result = musicApi?.getMusicByFids(param) ?: throw NoResultCallbackException()
                val allMap = HashMap<DialogMessageKey, UpdateMessageHandlerWarp>()
                val newMessage = LinkedList<Message>()
                result.files?.forEach { file ->
                    val data = file.data
                    if (!data.isNullOrEmpty()) {
                        kotlin.runCatching {
                            val currentAccount = userId
                            val messageObj = MessageObject(
                                currentAccount,
                                MessageConverters.toFileOwner(Base64Utils.decode(data)),
                                null,
                                false,
                                false
                            )
                            newMessage.add(Message.fromMessageObject(messageObj, data))
                            allMap[DialogMessageKey(messageObj.dialogId, messageObj.id, 0)] =
                                UpdateMessageHandlerWarp(data, messageObj)
                        }
                    }
                }
                // The callback is posted for each page, even when the page decoded to an empty
                // map.
                launch(IssueManager.options.main) {
                    updateCallback(allMap)
                }
                try {
                    if (newMessage.isNotEmpty()) {
                        musicDataSource.insertAllMessage(newMessage)
                    }
                } catch (e: Throwable) {
                    FileLog.e("MusicRepository error : $e")
                }
            }
            return
        }

        // newVer becomes true on the first page whose server version differs from the version
        // sent, and it stays true for later pages. musicInfo holds the pending marker row, and
        // fromId is the server's cursor for the next page.
        var newVer = false
        var musicInfo: MusicInfo? = null
        var nextVersion = ver
        var fromId: String? = null
        while (true) {
            val music = musicApi?.getMusics(JSONObject().apply {
                put("folderId", folderId)
                put("ver", nextVersion)
                put("fromId", fromId)
                put("limit", 100)
            }) ?: throw NoResultCallbackException()
            val next = music.ver
            val sameVersion = nextVersion == next
            if (!sameVersion) {
                newVer = true
            }
            // Once the version has changed, each page is delivered as a full MusicListResult
            // through newCallback rather than as decoded messages.
            if (newVer) {
                music.files?.forEach {
                    it.buildMessageObject()
                    it.messageObject?.openLink = it.link
                }
                val result = MusicListResult(
                    folderId,
                    music.files ?: LinkedList(),
                    next,
                )
                launch(IssueManager.options.main) {
                    newCallback(result)
                }
                val resultFiles = music.files
                if (resultFiles != null) {
                    val musicInfoList = ArrayList<MusicInfo>(resultFiles.size)
                    val messageInsertList = LinkedList<Message>()
                    resultFiles.forEach { file ->
                        val jsonStr = JsonListUtils.toJsonString(file.imgUrl)
                        musicInfoList.add(
                            MusicInfo(
                                folderId!!,
                                file.fid!!,
                                file.msgId,
                                file.groupId,
                                file.unitToken,
                                file.title,
                                jsonStr,
                                file.author,
                                file.description,
                                file.filename,
                                file.link,
                                file.msgType,
                                file.ct,
                                file.stat,
                                file.sortIdx,
                            )
                        )
                        val data = file.data
                        if (!data.isNullOrEmpty()) {
                            val message =
                                Message(file.groupId, file.msgId, file.data, "${file.groupId}${file.msgId}")
                            messageInsertList.add(message)
                        }
                    }
                    // The marker carrying the new version is only kept in memory here. It is
                    // written after the loop ends, so if a page fails and the job throws, no
                    // marker claims the new version for partly written rows.
                    if (!sameVersion) {
                        musicInfo = MusicInfo(
                            folderId!!,
                            "-",
                            0,
                            0,
                            0,
                            null,
                            null,
                            null,
                            null,
                            null,
                            next,
                            0,
                            -1,
                            0,
                            0
                        )
                    }
                    if (messageInsertList.isNotEmpty()) {
                        musicDataSource.insertAllMessage(messageInsertList)
                    }
                    // Old rows are cleared only on the page where the version changed. Later pages
                    // compare against the updated nextVersion and just append. A page whose files
                    // are null skips the clear entirely.
                    if (!sameVersion) {
                        musicDataSource.deleteAllInFolder(folderId!!)
                    }
                    if (musicInfoList.isNotEmpty()) {
                        musicDataSource.insertAllMusic(musicInfoList)
                    }
                }
            } else {
                // Same version: metadata is assumed current, so only message data is decoded,
                // cached and passed to updateCallback.
                val msgMap = HashMap<DialogMessageKey, UpdateMessageHandlerWarp>()
                val msgList = LinkedList<Message>()
                music.files?.forEach { file ->
                    val data = file.data
                    if (!data.isNullOrEmpty()) {
                        runCatching {
                            val currentAccount = userId
                            val messageObj = MessageObject(
                                currentAccount,
                                MessageConverters.toFileOwner(Base64Utils.decode(data)),
                                null,
                                false,
                                false
                            )
                            msgList.add(Message.fromMessageObject(messageObj, data))
                            msgMap[DialogMessageKey(messageObj.dialogId, messageObj.id, 0)] =
                                UpdateMessageHandlerWarp(data, messageObj)
                        }
                    }
                }
                launch(IssueManager.options.main) {
                    updateCallback(msgMap)
                }
                try {
                    if (msgList.isNotEmpty()) {
                        musicDataSource.insertAllMessage(msgList)
                    }
                } catch (e: Throwable) {
                    FileLog.e("MusicRepository error : $e")
                }
            }
            val hasMore = music.hasMore
            // A null version from the server keeps the previous one for the next request.
            nextVersion = next ?: nextVersion
            if (!hasMore) {
                break
            }
            fromId = music.nextId
        }
        // musicInfo is overwritten on every version change, so the marker records the last new
        // version seen during the loop.
        musicInfo?.let {
            musicDataSource.insertAllMusic(listOf(it))
        }
    }

    /**
     * Posts the removal of fileIds from folderId. A response without success throws before done
     * runs or any cached row is touched.
     */
    private suspend fun deleteFilesTask(folderId: String?, fileIds: List<String>?, done: () -> Unit) {
        val params = JSONObject()
        params.put("folderId", folderId)
        params.put("fileIds", fileIds)
        musicApi?.removeMusics(params)?.also {
            if (!it.success)
                throw FailureException()
        }

        // The caller is notified before the cache cleanup, so a slow or failing delete never
        // delays or blocks the callback.
        withContext(IssueManager.options.main) {
            done.invoke()
        }

        // Local cache cleanup; failures are ignored.
        runCatching {
            if (folderId != null && fileIds != null) musicDataSource.deleteByFidsUnderParentFid(folderId, fileIds)
        }
    }

    /**
     * Adds files to a folder remotely, notifies the caller, and then adds the returned files to
     * the cache. Existing rows in the folder are left in place. A null files list in the response
     * ends the job with NoResultCallbackException.
     */
    private suspend fun syncMusicFilesTask(folderId: String?, files: List<FileInfo>, callback: (MusicFileResult) -> Unit) {
        val params = JSONObject()
        params.put("folderId", folderId)
        params.put("files", files)
        val result = musicApi?.addMusics(params) ?: throw NoResultCallbackException()
        val fileInfos = result.files ?: throw NoResultCallbackException()
        // As in musicListFetcher, a missing lightFiles set is created on the result, so the
        // callback sees light entries for every returned file.
        val lightFiles = result.lightFiles ?: LinkedHashSet<LightFileInfo>().also { result.lightFiles = it }
        fileInfos.forEach {
            lightFiles.add(LightFileInfo(it.fid, it.groupId, it.unitToken, it.msgId))
        }
        withContext(IssueManager.options.main) {
            callback.invoke(result)
        }
        // Local cache update; failures are ignored.
        runCatching {
            val musicList = ArrayList<MusicInfo>(fileInfos.size)
            val messageList = LinkedList<Message>()
            for (fileInfo in fileInfos) {
                val imgUrl = JsonListUtils.toJsonString(fileInfo.imgUrl)
                musicList.add(
                    MusicInfo(
                        folderId!!,
                        fileInfo.fid!!,
                        fileInfo.msgId,
                        fileInfo.groupId,
                        fileInfo.unitToken,
                        fileInfo.title,
                        imgUrl,
                        fileInfo.author,
                        fileInfo.description,
                        fileInfo.filename,
                        fileInfo.link,
                        fileInfo.msgType,
                        fileInfo.ct,
                        fileInfo.stat,
                        fileInfo.sortIdx
                    )
                )
                fileInfo.data?.takeIf { it.isNotEmpty() }?.also {
                    messageList.add(
                        Message(
                            fileInfo.groupId,
                            fileInfo.msgId,
                            fileInfo.data,
                            "${fileInfo.groupId}${fileInfo.msgId}"
                        )
                    )
                }
            }
            if (musicList.isNotEmpty()) {
                musicDataSource.insertAllMusic(musicList)
            }
            if (messageList.isNotEmpty()) {
                musicDataSource.insertAllMessage(messageList)
            }
        }
    }

    /**
     * Creates a playlist remotely. On the main dispatcher it then records the new folder in
     * UserConfig before the callback runs, so the callback already sees it there, and only after
     * that calls EventTracker.clearPending.
     */
    private suspend fun createFolderTask(name: String, callback: ValueCallback?) {
        val params = JSONObject()
        params.put("name", name)
        val folderInfo = musicApi?.createPlaylist(params) ?: throw NoResultCallbackException()
        withContext(IssueManager.options.main) {
            UserConfig.getInstance(userId).addFolder(folderInfo)
            callback?.result(folderInfo)
            EventTracker.clearPending()
        }
    }

    /**
     * Only non-null fids are removed from the account's folder config. It runs on the main
     * dispatcher after a successful remote delete.
     */
    private suspend fun saveConfigTask(folders: List<FolderInfo>) {
        UserConfig.getInstance(userId).removeFolders(folders.mapNotNull { it.fid })
    }

    /**
     * Retrofit service with one POST endpoint per operation and suspend functions. createPlaylist,
     * getPlaylists and getMetaList declare nullable results, which callers turn into
     * NoResultCallbackException. The remaining methods declare non-null results.
     */
    interface MusicApi {

        @POST("/music/create_playlist")
        suspend fun createPlaylist(@Body json: JSONObject): FolderInfo?

        @POST("/music/get_musics")
        suspend fun getMusics(@Body getMusicParam: JSONObject): GetMusicResult

        @POST("/music/get_playlists")
        suspend fun getPlaylists(): MusicSt?

        @POST("/music/get_meta_list")
        suspend fun getMetaList(@Body st: JSONObject): MusicListResult?

        @POST("/music/delete_playlists")
        suspend fun deletePlaylists(@Body st: JSONObject): SuccessResult

        @POST("/music/add_musics")
        suspend fun addMusics(@Body param: JSONObject): MusicFileResult

        @POST("/music/remove_musics")
        suspend fun removeMusics(@Body json: JSONObject): SuccessResult

        @POST("/temp/test/disk_full_folder")
        suspend fun testDiskFullFolder(@Body json: JSONObject): FolderInfo

        /**
         * This is the only endpoint with a typed request body; the others take a JSONObject.
         */
        @POST("/music/get_music_by_fids")
        suspend fun getMusicByFids(@Body param: GetMusicByFidsParam): MusicListResult

    }
}
