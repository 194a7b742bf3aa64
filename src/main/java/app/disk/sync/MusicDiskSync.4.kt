package app.disk.sync

import adapter.concat.ScopedRequestHost
import retrofit2.http.Body
import retrofit2.http.POST as Summary
import app.util2.ValueCallback
import app.channel.room.TimelineDatabaseHolder
import app.dialog.sync.IssueManager
import app.executor.CommandExecutorStore
import com.lanmerex.bean.ImgSt
import com.lanmerex.channel.TimelineDatabase
import com.lanmerex.config.UserConfig.MusicSt
import com.lanmerex.json.JsonListUtils
import com.lanmerex.music.GetMusicByFidsParam
import com.lanmerex.music.GetMusicResult
import com.lanmerex.music.LightFileInfo
import com.lanmerex.music.LightListException
import com.lanmerex.music.MusicFileResult
import com.lanmerex.music.MusicListResult
import com.lanmerex.music.NotSyncException
import com.lanmerex.mydisk.FileInfo
import com.lanmerex.mydisk.FolderInfo
import com.lanmerex.mydisk.bean.SuccessResult
import com.lanmerex.widget.ErrorListener
import com.lanmerex.widget.LifecycleListener
import com.lanmerex.widget.NoResultCallbackException
import java.util.LinkedList
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import music.db.MessageSizeControl
import o0Oo0O0.OooO00o_2
import o0Oo0O0.OooOO0o_2
import o0Oo0O0.OooOOo0_2
import org.json.JSONObject
import org.telegram.messenger.UserConfig

/**
 * Music sync for one account, keyed by userId. It backs the cached MusicApi service and a
 * per-account local music store. Each public operation runs as a job under the given lifecycle and
 * error listeners.
 */
class MusicDiskSync(val userId: Int) : ScopedRequestHost() {

    companion object

    private val pendingTasks = LinkedList<SyncMusicFilesTask>()
    /**
     * The database is chosen by the account's clientUserId, so each account reads and writes its
     * own music tables.
     */
    private val clientUserId = UserConfig.getInstance(userId).clientUserId

    private val database = TimelineDatabaseHolder.shared.getDatabaseById<TimelineDatabase>(clientUserId)
    private val musicDataSource = BatchingMusicInfoDao(database.musicDao())

    init {
        // The data source is registered with MessageSizeControl as soon as this object is created.
        MessageSizeControl.register(musicDataSource)
    }

    /**
     * Supplies the MusicApi instance that later appears as cachedValue.
     */
    override fun createValue(): MusicApi {
        return getService(MusicApi::class.java)
    }

    /**
     * Pending tasks are dropped and running jobs are cancelled before the wipe is queued. This
     * keeps in-flight work from writing rows back afterwards. The wipe itself runs on the command
     * executor, not on the caller's thread.
     */
    fun clearCache() {
        pendingTasks.clear()
        cancelAll()
        CommandExecutorStore.commandExecutor.execute {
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
            extra.put("uid", UserConfig.getInstance(userId).clientUserId)
            extra.put("name", folderName)
            // Clamps the requested count into 0..2000 before sending. For example, -5 becomes 0
            // and 5000 becomes 2000.
            extra.put("fileCount", min(2000, max(0, fileCount)))
            extra.put("domain", 2)
            // If the API is not available, the job fails with NoResultCallbackException instead of
            // completing as a no-op.
            cachedValue?.testDiskFullFolder(extra) ?: throw NoResultCallbackException()
        }
    }

    fun createPlaylist(
        name: String,
        consumer: ValueCallback?,
        adder: LifecycleListener?,
        failCallBack: ErrorListener?
    ): Job {
        return launch(adder, failCallBack, CreateFolderTask(name, this, consumer))
    }

    fun deleteAllMessages() {
        launch(null, null) {
            musicDataSource.deleteAllMessage()
        }
    }

    fun deleteMusicInFolders(
        folderId: List<MusicSt.FolderIdsSt>,
        adder: LifecycleListener?,
        failCallBack: ErrorListener?
    ): Job {
        return launch(adder, failCallBack, FolderSyncJob(folderId, this))
    }

    fun deleteMusicOutsideFolders(
        currentFolders: List<FolderInfo>,
        adder: LifecycleListener? = null,
        failCallBack: ErrorListener? = null
    ): Job {
        // Folder ids are copied into a set when the call is made, so later changes to
        // currentFolders do not affect the job. Folders with a null fid are skipped, so their
        // stored music counts as outside and is deleted.
        val allFids = HashSet<String>()
        currentFolders.forEach {
            it.fid?.let { fid -> allFids.add(fid) }
        }

        return launch(adder, failCallBack) {
            // A null id list from the store is treated as empty, which means nothing gets deleted.
            val ids = musicDataSource.getAllFolderIds() ?: emptyList()

            val fids = LinkedList<String>()

            ids.forEach {
                if (!allFids.contains(it)) {
                    fids.add(it)
                }
            }

            // The delete call is skipped when every stored folder is still present.
            if (fids.isNotEmpty()) {
                musicDataSource.deleteAllMusicInFolder(fids)
            }
        }
    }

    fun loadPlaylistMusic(
        playlistId: String?,
        beyondRemote: Boolean,
        handler: OooOO0o_2,
        adder: LifecycleListener?,
        failCallBack: ErrorListener?
    ): Job {
        return launch(adder, failCallBack, loadListTask(playlistId, beyondRemote, this, handler))
    }

    fun loadFolderMusicLight(
        folderId: String?,
        handler: Function2<*, *, *>,
        adder: LifecycleListener? = null,
        failCallBack: ErrorListener? = null
    ): Job? {
        // A null folder id is reported through failCallBack, and the method returns null without
        // starting a job. If failCallBack is null, the failure is silent.
        if (folderId == null) {
            failCallBack?.onError(NullPointerException("folder id must not null"))
            return null
        }
        return launch(adder, failCallBack) {
            val musics = musicDataSource.getFolderAllMusicLight(folderId)
            var link: String? = null
            // LinkedHashSet drops duplicate entries but keeps the order rows came back in.
            var list = LinkedHashSet<LightFileInfo>()

            musics?.forEach {
                val ct = it.ct ?: 0
                // A row whose ct is -1 carries the folder's link, not a track. A null ct counts as
                // 0, so such a row is kept as a track. If several rows have ct -1, the last one's
                // link wins.
                if (ct == -1L) {
                    link = it.link
                } else {
                    list.add(LightFileInfo(it.fid, it.groupId, it.unitToken, it.msgId))
                }
            }

            withContext(
                IssueManager.options.dispatcher(),
                FolderCallbackInvoker(handler, link, list)
            )

        }
    }

    fun loadFolderMusic(
        folderId: String?,
        checkLightList: Boolean,
        handler: OooOOo0_2,
        adder: LifecycleListener?,
        failCallBack: ErrorListener?
    ): Job? {
        // Same null-id rule as loadFolderMusicLight: the error goes to failCallBack, null is
        // returned, and no job starts.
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
                    it.msgId,
                    it.groupId,
                    it.unitToken,
                    it.title ?: "",
                    it.imgUrl?.let { json -> JsonListUtils.fromJson(json, ImgSt::class.java) },
                    it.description ?: "",
                    it.filename ?: "",
                    it.link ?: "",
                    it.author,
                    it.message,
                    it.msgType ?: 0,
                    it.ct,
                    it.stat ?: 0,
                    it.sortIdx ?: 0
                )
                val ct = file.ct ?: 0
                if (ct == -1L) {
                    // With checkLightList set, a link row whose msgId is -1 aborts the whole load
                    // with LightListException. No partial result is delivered.
                    if (checkLightList && file.msgId == -1) {
                        throw LightListException()
                    }
                    link = it.link
                } else {
                    resultList += file
                    list.add(LightFileInfo(it.fid, it.groupId, it.unitToken, it.msgId))
                }
            }

            // A folder with neither a link row nor any track is treated as never synced. The
            // caller gets NotSyncException rather than an empty success.
            if (link == null && resultList.isEmpty()) {
                throw NotSyncException()
            }

            // Results reach the handler on the IssueManager dispatcher, not on the worker that
            // read the database.
            withContext(
                IssueManager.options.dispatcher(),
                FileListCallbackInvoker(handler, link, resultList, list)
            )
        }
    }

    fun addMusicsToFolder(
        folderId: String?,
        collection: List<LightFileInfo>?,
        handler: OooO00o_2,
        adder: LifecycleListener?,
        failCallBack: ErrorListener?
    ): Job {
        return launch(adder, failCallBack, DeleteFilesTask(folderId, collection, this, handler))
    }

    fun loadDefaultPlaylist(adder: LifecycleListener?, failCallBack: ErrorListener?): Job {
        return launch(adder, failCallBack) {
            val api = cachedValue ?: throw NoResultCallbackException()
            val result = api.getPlaylists()

            // A null playlist response is treated as a failure, not as "no playlists". Only a
            // non-null result is saved.
            if (result != null) {
                withContext(
                    IssueManager.options.dispatcher(),
                    SaveMusicStateContinuation(this@MusicDiskSync, result)
                )
            } else {
                throw NoResultCallbackException()
            }
        }
    }

    fun loadFolderPage(
        folderId: String?,
        next: String?,
        beyondRemote: Boolean,
        pagerList: List<String>,
        handler: OooOO0o_2,
        coverHandler: OooOO0o_2,
        updateListener: LifecycleListener?,
        failCallBack: ErrorListener?
    ): Job {
        return launch(
            updateListener,
            failCallBack,
            FolderSyncContinuation(beyondRemote, pagerList, this, next, folderId, handler, coverHandler)
        )
    }

    fun loadMusicsByFids(
        refresh: Boolean,
        fids: String?,
        fidls: MutableList<String>?,
        next: String?,
        handler: OooOO0o_2,
        updateListener: LifecycleListener?,
        failCallBack: ErrorListener?
    ): Job {
        return launch(
            updateListener,
            failCallBack,
            FetchMusicContinuation(refresh, fidls, this, fids, next, handler)
        )
    }

    fun moveMusicFiles(
        folderId: String?,
        locals: List<LightFileInfo>?,
        handler: OooOO0o_2,
        updateListener: LifecycleListener?,
        failCallBack: ErrorListener?
    ): Job {
        return launch(
            updateListener,
            failCallBack,
            SyncMusicFilesTask(folderId, locals, this, handler)
        )
    }

    interface MusicApi {

        @Summary("/music/create_playlist")
        suspend fun createPlaylist(@Body json: JSONObject): FolderInfo?

        @Summary("/music/get_musics")
        suspend fun getMusics(@Body getMusicParam: JSONObject): GetMusicResult

        @Summary("/music/get_playlists")
        suspend fun getPlaylists(): MusicSt?

        @Summary("/music/get_meta_list")
        suspend fun getMetaList(@Body st: JSONObject): MusicListResult?

        @Summary("/music/delete_playlists")
        suspend fun deletePlaylists(@Body st: JSONObject): SuccessResult

        @Summary("/music/add_musics")
        suspend fun addMusics(@Body param: JSONObject): MusicFileResult

        @Summary("/music/remove_musics")
        suspend fun removeMusics(@Body json: JSONObject): SuccessResult

        @Summary("/temp/test/disk_full_folder")
        suspend fun testDiskFullFolder(@Body json: JSONObject): FolderInfo

        @Summary("/music/get_music_by_fids")
        suspend fun getMusicByFids(@Body param: GetMusicByFidsParam): MusicListResult

    }
}
