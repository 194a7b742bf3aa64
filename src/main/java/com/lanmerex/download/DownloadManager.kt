/*
 * Manages media downloads from chat messages for one account. For each requested file it creates
 * and saves a record, starts the file loader, and reacts to the loader's loaded, progress and
 * failed notifications. Finished files are copied into a public or private download folder, and
 * changes are reported to listeners and as on-screen tips. Records sit in a registry of three
 * lists that initialize fills from the database: active records, completed ones (state 1) and a
 * waiting queue (state 3). Once 10 active loads are counted, new requests go to the queue.
 * updateDownloadStatus checks whether the loader is fetching a record's file and sets state 2 or 0
 * to match, and database writes run on the IO dispatcher from a main-thread scope.
 */
package com.lanmerex.download

import app.disk.hasPhotoSize
import app.recentplay.RecentPlayRepository
import android.content.Context
import android.content.SharedPreferences
import android.media.MediaMetadataRetriever
import android.os.Build
import android.os.Environment
import android.text.SpannableStringBuilder
import androidx.core.content.ContextCompat
import com.lanmerex.common.MainEntranceHelper
import com.lanmerex.maze.UserInForegroundHelp
import com.lanmerex.premium.BandwidthSettingFragment
import com.lanmerex.tlog.TLog
import com.lanmerex.widget.ChooseDownloadPathDialog
import java.io.File
import java.io.FileInputStream
import java.lang.ref.WeakReference
import java.net.URLConnection
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import app.widget.BulletinHelper
import kotlinx.coroutines.Dispatchers
import filehash.FileHashUtils
import fileutil.PathUtils
import app.download.dao.MessageConverters
import app.channel.room.TimelineDatabaseHolder
import app.download.dao.DownloadDiagnostics
import app.download.dao.DownloadRegistry
import app.download.dao.generateGifName
import app.download.dao.getDownloadTitle
import app.download.dao.getMessageTitle
import app.disk.dcId
import prefs.PreferenceStore
import org.telegram.messenger.AccountInstance
import org.telegram.messenger.AndroidUtilities
import org.telegram.messenger.ApplicationLoader
import org.telegram.messenger.BuildVars
import org.telegram.messenger.FileLoader
import org.telegram.messenger.ImageLocation
import org.telegram.messenger.LocaleController
import org.telegram.messenger.MessageObject
import org.telegram.messenger.MessagesController
import org.telegram.messenger.NotificationCenter
import org.telegram.messenger.R
import org.telegram.messenger.UserConfig
import org.telegram.ui.Components.BulletinFactory

/**
 * Instances come from the companion's getInstance, one per account index. Construction runs
 * initialize only when the account is the foreground one, so other managers stay unregistered
 * until initialize is called.
 */
class DownloadManager(internal val currentAccount: Int) : NotificationCenter.NotificationCenterDelegate {

    /**
     * Time of the last immediate success tip; finishDownload compares it with a 120000 ms window
     * to choose between showing a tip now and batching into completedList.
     */
    internal var lastSuccessNotifyTime = 0L
    /**
     * Plays the same role for start tips in enqueueBeginTip, with the same 120000 ms window.
     */
    private var lastBeginTipTime = 0L
    /**
     * Set by registerNotifications and nulled by cleanup; while it is null, the safe calls make
     * every load and cancel through it do nothing.
     */
    private var instance: AccountInstance? = null
    /**
     * Makes initialize and cleanup each run only once per setup cycle.
     */
    private var isSetup = false
    /**
     * Limits showNetworkSetTip to one showing per manager object.
     */
    private var networkTipShown = false

    private val downloadStore = DownloadRegistry()
    /**
     * Downloads that finished inside the success-tip window; the delayed coroutine in
     * finishDownload shows one combined tip for them and clears the list.
     */
    private val completedList = mutableListOf<DownloadInfo>()
    /**
     * Downloads that started inside the start-tip window, waiting to be merged into one tip by the
     * coroutine in enqueueBeginTip.
     */
    private val beginList = mutableListOf<DownloadInfo>()
    /**
     * Cleared by pauseAllDownloading and set again by resumeDownloads and startDownloadWithPath.
     * While false, loadThumbnail, loadDocument and isMediaAvailable do nothing, and
     * startWaitingDownloads counts free slots from the unsynced main list.
     */
    private var isDownloadEnabled = true
    /**
     * Resolved from the current database on first use and kept for the life of this manager.
     */
    val downloadInfoDao: DownloadInfoDao by lazy { TimelineDatabaseHolder.getCurrentDatabase().downloadInfoDao() }
    private val notifier = DownloadListenerManager()
    /**
     * Runs on the main dispatcher, so list and state changes made in launched blocks happen on the
     * main thread; SupervisorJob keeps one failing child from cancelling the others.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * Serializes the database writes in persistState so two state writes for records cannot
     * interleave.
     */
    private val mutex = Mutex()
    /**
     * Change listeners held through weak references; cleared entries are pruned on add, remove and
     * notify.
     */
    private val listeners = mutableListOf<ListenerRef>()

    init {
        if (currentAccount == UserInForegroundHelp.currentAccount) {
            initialize()
        }
    }

    /**
     * Cancels the same file that the load methods request: the document if present, else the photo
     * size chosen by the same closest-size rule. Messages with neither are ignored.
     */
    private fun cancelLoad(messageObject: MessageObject) {
        val document = messageObject.document
        if (document != null) {
            instance?.fileLoader?.cancelLoadFile(document, 1)
        } else if (messageObject.hasPhotoSize) {
            val closest = FileLoader.getClosestPhotoSizeWithSize(messageObject.photoThumbs, AndroidUtilities.getPhotoSize(), false, null, true)
            if (closest != null) {
                instance?.fileLoader?.cancelLoadFile(closest)
            }
        }
    }

    /**
     * Requests the photo size closest to AndroidUtilities.getPhotoSize(). This matches the choice
     * in getAttachFileName, so loader notifications carry a file name that finds this record.
     */
    private fun loadThumbnail(messageObject: MessageObject) {
        if (!isDownloadEnabled) return
        val closest = FileLoader.getClosestPhotoSizeWithSize(messageObject.photoThumbs, AndroidUtilities.getPhotoSize(), false, null, true)
        if (closest != null) {
            instance?.fileLoader?.loadFile(
                ImageLocation.getForObject(closest, messageObject.photoThumbsObject),
                messageObject, null, 2, 0
            )
        }
    }

    /**
     * Starts the document load only when the message has a document; photo-only messages are
     * handled by loadThumbnail.
     */
    private fun loadDocument(messageObject: MessageObject) {
        if (!isDownloadEnabled) return
        val document = messageObject.document
        if (document != null) {
            instance?.fileLoader?.loadFile(document, messageObject, 2, 0, 1)
        }
    }

    /**
     * Builds the completion data on the IO dispatcher for updateDownloadState. A recorded size of
     * 0 is replaced by the copied file's length, so a record with fileSize 0 and a 5 MB file ends
     * with 5 MB.
     */
    private fun buildCompletedState(info: DownloadInfo, file: File): CompletedDownloadState? {
        val result = copyToDestination(info, file) ?: return null
        return CompletedDownloadState(
            result.file,
            resolveMimeType(info, result.file),
            if (info.fileSize == 0L) result.file.length() else info.fileSize,
            getVideoDuration(info, result.file),
            result.isNewDestinationFile
        )
    }

    /**
     * Shows a start tip at once when more than 120000 ms have passed since the last one, and
     * resets the batch. Inside the window, starts are collected in beginList for one merged tip.
     */
    private fun enqueueBeginTip(info: DownloadInfo) {
        if (System.currentTimeMillis() - lastBeginTipTime > 120000L) {
            // 超过间隔，直接显示 tips
            val tips = buildBeginTip(info)
            showToast(tips)
            lastBeginTipTime = System.currentTimeMillis()
            beginList.clear()
            return
        }
        // Only the first start in a window launches the 5000 ms timer; later starts just join
        // beginList. For example, three starts within 5 s give one tip naming the first file with
        // a count of 3.
        if (beginList.isEmpty()) {
            // 间隔内，延迟后合并显示
            scope.launch {
                delay(5000L)
                if (beginList.isEmpty()) {
                    return@launch
                }
                val tips = String.format(
                    LocaleController.getString(R.string.zip_wait_download_tips),
                    info.fileName, beginList.size
                )
                showToast(tips)
                beginList.clear()
            }
        }
        beginList.add(info)
    }

    /**
     * Shows a bulletin, without blocking the request, when the active count plus the new requests
     * would pass 10. A message whose media id is already in the main list is skipped, since it
     * adds no new load.
     */
    private fun checkMaxDownloadLimit(requestedCount: Int, messageObject: MessageObject?) {
        if (messageObject != null) {
            val exists = this.downloadStore.getMainDownloads().any {
                val id = it.documentId
                val documentId = messageObject.mediaId
                return@any documentId != null && id == documentId
            }
            TLog.d("LanmerexDownloadManager", "checkMaxDownloadLimit unDownloadList  exists=$exists")
            if (exists) {
                return
            }
        }
        // For example, 9 active loads plus 2 requested gives 11, which is above 10, so the
        // bulletin appears; 8 plus 2 gives exactly 10 and shows nothing. getWaitDownloadCount also
        // syncs every record's state first.
        if (getWaitDownloadCount() + requestedCount > 10) {
            val builder = AndroidUtilities.replaceSingleTag(
                LocaleController.getString(R.string.wait_download_desc), -1, 2
            ) {
                MainEntranceHelper.getSafeLastFragment()
                    .presentFragmentToParent(MainEntranceHelper.newWaitDownloadFragment())
            }
            showBulletinAsync(builder!!)
        }
    }

    /**
     * Shows the success tip for a completed download. Only records in the completed list whose
     * attach file name matches are considered, so unknown names return without a tip.
     */
    private fun finishDownload(fileName: String) {
        val info = this.downloadStore.getSecondaryDownloads().firstOrNull {
            val messageObject = it.messageObject
            messageObject != null && getAttachFileName(messageObject) == fileName
        } ?: return

        // Storage access counts as available above API level 28 with scoped storage in use, or
        // when write-external-storage permission is granted; otherwise only a no-permission
        // bulletin is shown.
        if (!(Build.VERSION.SDK_INT > 28 && !BuildVars.NO_SCOPED_STORAGE ||
                ContextCompat.checkSelfPermission(
                    ApplicationLoader.applicationContext,
                    "android.permission.WRITE_EXTERNAL_STORAGE"
                ) == 0)
        ) {
            showBulletinMessageAsync(LocaleController.getString(R.string.NoSdcardPermissionDownloadDec))
            return
        }

        // 短时间内的多个下载成功提示合并显示
        if (System.currentTimeMillis() - this.lastSuccessNotifyTime > 120000L) {
            val tips = String.format(
                LocaleController.getString(R.string.download_success),
                info.getDownloadTitle(),
                LocaleController.getString(R.string.SavedFiles)
            )
            showToast(tips)
            this.lastSuccessNotifyTime = System.currentTimeMillis()
            this.completedList.clear()
        } else {
            if (this.completedList.isEmpty()) {
                // The batch flush waits the full 120000 ms; the tip then reports how many
                // downloads finished in that time instead of naming each one.
                scope.launch {
                    delay(120000L)
                    if (this@DownloadManager.completedList.isEmpty()) return@launch
                    val tips = String.format(
                        LocaleController.getString(R.string.download_success_tips2),
                        this@DownloadManager.completedList.size,
                        LocaleController.getString(R.string.SavedFiles)
                    )
                    showToast(tips)
                    this@DownloadManager.completedList.clear()
                }
            }
            this.completedList.add(info)
        }
    }

    /**
     * Fills free active slots from the waiting queue, up to 10 active loads in total. It runs
     * after each finish, failure, pause and delete, so the queue keeps moving.
     */
    internal fun startWaitingDownloads() {
        val availableSlots = if (isDownloadEnabled) {
            10 - this.getWaitDownloadCount()
        } else {
            10 - this.getWaitListPublic().size
        }
        // For example, with 7 active loads, 3 records are polled; with 10 or more the range is
        // empty and nothing starts.
        for (i in 0 until availableSlots) {
            if (this.downloadStore.isQueueEmpty()) {
                break
            }
            val info = this.downloadStore.pollQueue() ?: break
            TLog.d("LanmerexDownloadManager", "checkWait2Download start download info:$info")
            // The record enters the main list before startDownload runs. getOrCreateDownloadInfo
            // then finds it by attach file name, moves it from state 3 to 0 and saves it, instead
            // of creating a new record.
            this.downloadStore.addToMain(info)
            startDownload(info.messageObject!!, info.privateFlag, false, false)
            this.enqueueBeginTip(info)
            NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.waitDownload2Download)
        }
    }

    /**
     * Copies the loaded cache file into the chosen download folder and reports whether a new file
     * was created. Every fallback returns the source file with false, so cleanup on a later
     * failure never deletes the cache file.
     */
    private fun copyToDestination(info: DownloadInfo, file: File): DestinationCopyResult? {
        if (Build.VERSION.SDK_INT > 28 && !BuildVars.NO_SCOPED_STORAGE ||
            ContextCompat.checkSelfPermission(ApplicationLoader.applicationContext, "android.permission.WRITE_EXTERNAL_STORAGE") == 0
        ) {
            // Taking only the last path part keeps the copy inside the download folder; an empty
            // name, "." or ".." leaves the file where it is.
            val fileName = File(info.fileName).name
            if (fileName.isEmpty() || fileName == "." || fileName == "..") {
                return DestinationCopyResult(file, false)
            }
            val directory = this.getDownloadDir(info)

            val existingTarget = File(directory, fileName)
            // When a same-named file already has identical content, it is reused without copying
            // and marked as not new, so cleanup will not delete it.
            if (existingTarget.exists() && FileHashUtils.hashFile(file) == FileHashUtils.hashFile(existingTarget)) {
                return DestinationCopyResult(existingTarget, false)
            }

            // createUniqueFile creates the empty target first, which reserves the name before the
            // copy.
            val newTarget = this.createUniqueFile(directory, fileName) ?: return DestinationCopyResult(file, false)

            return try {
                FileInputStream(file).use {
                    FileLoader.copyFile(it, newTarget)
                    DestinationCopyResult(newTarget, true)
                }
            } catch (e: Throwable) {
                TLog.e(e)
                // Only an empty partial target is removed; a target that received some bytes
                // before the error stays on disk.
                if (newTarget.exists() && newTarget.length() == 0L) {
                    newTarget.delete()
                }
                DestinationCopyResult(file, false)
            }
        } else {
            return DestinationCopyResult(file, false)
        }
    }

    /**
     * Used when the media is already on disk; it reaches the same completion path as a loaded-file
     * notification, using the message's stored path and attach file name.
     */
    private suspend fun resolveFileFromPath(messageObject: MessageObject) {
        val fileName = FileLoader.getInstance(currentAccount).getPathToMessage(messageObject.messageOwner).toString()
        finishDownloadFile(File(fileName), getAttachFileName(messageObject))
    }

    /**
     * Deletes saved records that have no message object, or that are completed (state 1) but whose
     * file is gone. Any database exception is swallowed, so startup loading continues.
     */
    private fun removeInvalidDownloads() {
        try {
            val filterInfo = this.downloadInfoDao.getAll().filterNot {
                it.messageObject != null && (PathUtils.isDownloadFileExists(it.filePath) || it.state != 1)
            }
            if (filterInfo.isNotEmpty()) {
                this.downloadInfoDao.deleteList(filterInfo)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Order matters: the record must first be marked completed by updateDownloadState so
     * finishDownload and notifyDownloadSuccess can find it, and only then are queued downloads
     * started.
     */
    private suspend fun finishDownloadFile(file: File?, fileName: String) {
        if (!updateDownloadState(file, fileName)) {
            return
        }
        finishDownload(fileName)
        notifyDownloadSuccess(fileName)
        startWaitingDownloads()
    }

    /**
     * Looks up the record in the registry's main lookup by attach file name, used for success
     * notices and watch times.
     */
    private fun findByFileName(fileName: String): DownloadInfo? {
        return this.downloadStore.findDownloadByResolver(fileName) { getAttachFileName2(it as DownloadInfo) }
    }

    /**
     * Looks up the record in the registry's secondary lookup; most notification handlers use this
     * lookup to decide whether an event belongs to a managed download.
     */
    private fun findDownloadInfo(fileName: String): DownloadInfo? {
        return this.downloadStore.findSecondaryByResolver(fileName) { getAttachFileName2(it as DownloadInfo) }
    }

    private fun buildBeginTip(info: DownloadInfo): String {
        return String.format(
            LocaleController.getString(R.string.begin_download_tips),
            info.fileName
        )
    }

    /**
     * Expects args[0] to be the attach file name and args[1] to be 1 for a cancel. If the loader
     * is still fetching the file, updateDownloadStatus returns true and the failure is ignored.
     */
    private fun onFileLoadFailed(os: Array<out Any?>) {
        val fileName = os[0] as String
        val isCancel = (os[1] as Int) == 1
        val info = this.findDownloadInfo(fileName)

        // Completed (1) and queued (3) records make updateDownloadStatus return false, so they
        // fall through to the failure reports below.
        if (info == null || updateDownloadStatus(info, if (isCancel) 2 else null)) {
            return
        }

        if (isCancel) {
            DownloadDiagnostics.failDownload(currentAccount, fileName)
        } else {
            DownloadDiagnostics.failDownloadLater(currentAccount, fileName)
        }
        notifyDownloadFinished(fileName, isCancel)
        startWaitingDownloads()
    }

    /**
     * Only records marked as loading in the registry get progress; the total replaces the stored
     * size only when it is positive and differs, so a zero total keeps the known size.
     */
    private fun updateDownloadProgress(fileName: String, currentSize: Long, totalSize: Long) {
        val info = this.downloadStore.getBoundDownload(fileName) ?: return
        info.currentDownloadedSize = currentSize
        if (totalSize > 0L && info.fileSize != totalSize) {
            info.fileSize = totalSize
        }
        this.notifier.notifyProgressUpdate(fileName, info)
    }

    /**
     * Forwards the cancel flag from onFileLoadFailed unchanged; only records marked as not loading
     * are notified.
     */
    private fun notifyDownloadFinished(fileName: String, isSuccess: Boolean) {
        val info = this.downloadStore.getUnboundDownload(fileName) ?: return
        notifier.notifyDownloadFailed(fileName, info, isSuccess)
    }

    /**
     * Also drops the per-file listeners for the record's attach file name, so later events for
     * that name reach no stale listener.
     */
    private fun notifyDeleted(info: DownloadInfo) {
        this.notifier.notifyDeleteDownload(info)
        val messageObject = info.messageObject ?: return
        this.notifier.clearFileListeners(getAttachFileName(messageObject))
    }

    private fun notifyDownloadSuccess(fileName: String) {
        val info = this.findByFileName(fileName) ?: return
        this.notifier.notifyDownloadSuccess(fileName, info)
    }

    /**
     * Iterates over a copy, so a listener may remove itself during its callback; entries whose
     * referent was collected are pruned afterwards.
     */
    private fun notifyListeners(isReady: Boolean) {
        for (listener in listeners.toList()) {
            listener.getListener()?.onChanged(isReady)
        }
        listeners.removeAll { it.isCleared() }
    }

    private fun notifyDownloadInfoUpdate(info: DownloadInfo) {
        this.notifier.notifyNewDownload(info)
    }

    /**
     * Records without a message object are skipped, because their attach file name cannot be
     * derived.
     */
    private fun notifyDownloadInfoState(info: DownloadInfo, state: Int) {
        val messageObject = info.messageObject ?: return
        val attachFileName = getAttachFileName(messageObject)
        this.notifier.notifyInfoUpdate(attachFileName, info, state)
    }

    /**
     * Returns true only when the record ended in state 1. A missing or absent file, or no
     * completion data, is routed through onFileLoadFailed as a non-cancel failure.
     */
    private suspend fun updateDownloadState(file: File?, fileName: String): Boolean {
        if (file == null || !PathUtils.isDownloadFileExists(file.absolutePath)) {
            onFileLoadFailed(arrayOf(fileName, 0))
            return false
        }
        val info = findDownloadInfo(fileName) ?: return false
        // Hashing, copying and metadata reads run off the main thread; the result is applied back
        // on the main dispatcher.
        val completedState = withContext(Dispatchers.IO) {
            buildCompletedState(info, file)
        }
        if (completedState == null) {
            onFileLoadFailed(arrayOf(fileName, 0))
            return false
        }
        startAndUpdate(completedState, fileName)
        return info.state == 1
    }

    /**
     * Writes only if the record still holds the state being saved, checked under the mutex. A
     * later state change therefore makes an older queued write a no-op. State 1 saves the whole
     * record, while other states update only the state column by document id.
     */
    private suspend fun persistState(info: DownloadInfo, state: Int) {
        withContext(Dispatchers.IO) {
            mutex.withLock {
                // 仅当内存中的状态仍是要写入的状态时才落库
                if (info.state == state) {
                    if (state == 1) {
                        downloadInfoDao.update(info)
                    } else {
                        downloadInfoDao.updateStateByDocumentId(info.documentId, state)
                    }
                }
            }
        }
    }

    /**
     * Fire-and-forget form used by the synchronous state setters; the state check in persistState
     * keeps out-of-order writes from overwriting newer states.
     */
    private fun persistStateLater(info: DownloadInfo, state: Int) {
        scope.launch {
            persistState(info, state)
        }
    }

    /**
     * Must run before any load, because it sets instance, through which every loader call goes.
     */
    private fun registerNotifications() {
        this.instance = AccountInstance.getInstance(this.currentAccount)
        val center = this.instance?.notificationCenter
        center?.addObserver(this, NotificationCenter.fileLoaded)
        center?.addObserver(this, NotificationCenter.fileLoadProgressChanged)
        center?.addObserver(this, NotificationCenter.fileLoadFailed)
    }

    /**
     * Returns null for records without a message object, for example rows loaded from the database
     * whose message is not attached.
     */
    internal fun getAttachFileName2(info: DownloadInfo): String? {
        val messageObject = info.messageObject ?: return null
        return getAttachFileName(messageObject)
    }

    /**
     * Tries the base name, then adds numbered suffixes before the last dot: "a.mp4", "a(1).mp4",
     * "a(2).mp4"; a name without a dot becomes "README(1)". The first name that createNewFile
     * actually creates is returned, and an I/O error returns null.
     */
    private fun createUniqueFile(directory: File, baseName: String): File? {
        var suffixIndex = 0

        while (true) {
            val nameWithSuffix = when {
                suffixIndex == 0 -> baseName
                baseName.lastIndexOf('.') != -1 -> {
                    val dotIndex = baseName.lastIndexOf('.')
                    baseName.substring(0, dotIndex) + "(" + suffixIndex + ")" + baseName.substring(dotIndex)
                }
                else -> "$baseName($suffixIndex)"
            }

            val candidate = File(directory, nameWithSuffix)
            // A false from createNewFile means another writer took the name first, so the loop
            // moves on to the next suffix.
            if (!candidate.exists()) {
                try {
                    if (candidate.createNewFile()) {
                        return candidate
                    }
                } catch (e: Throwable) {
                    TLog.e(e)
                    return null
                }
            }
            suffixIndex++
        }
    }

    /**
     * Only records whose media type is 2 are measured. The value for metadata key 9 is parsed and
     * divided by 1000, so "125400" gives 125. A missing value or a read error gives 0, and the
     * retriever is released in every case.
     */
    private fun getVideoDuration(info: DownloadInfo, file: File): Long {
        if (info.mediaType() != 2) {
            return 0L
        }

        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(file.absolutePath)
            retriever.extractMetadata(9)?.toLong()?.div(1000) ?: 0L
        } catch (e: IllegalArgumentException) {
            TLog.e(e)
            0L
        } catch (e: RuntimeException) {
            TLog.e(e)
            0L
        } finally {
            retriever.release()
        }
    }

    /**
     * Used during cleanup: marks the record as not loading and notifies per-file listeners with
     * state 2.
     */
    private fun markDownloadCancelled(info: DownloadInfo, messageObject: MessageObject) {
        val fileName = getAttachFileName(messageObject)
        this.downloadStore.markUnbound(fileName, info)
        this.notifyDownloadInfoState(info, 2)
    }

    /**
     * A mime type already on the record wins; otherwise it is guessed from the file name. Any
     * failure, including being unable to open the file, gives an empty string.
     */
    private fun resolveMimeType(info: DownloadInfo, file: File): String {
        if (info.fileMime.length > 0) {
            return info.fileMime
        }

        return try {
            FileInputStream(file).use {
                URLConnection.guessContentTypeFromName(file.name) ?: ""
            }
        } catch (e: Throwable) {
            ""
        }
    }

    /**
     * Posts to the UI thread and shows nothing when no launch activity exists. The fragment is
     * captured at posting time, and its button opens the downloads screen; the tip lasts 3000 ms.
     */
    private fun showToast(message: String) {
        AndroidUtilities.runOnUIThread(Runnable {
            if (MainEntranceHelper.getILaunchActivity() != null) {
                val fragment = MainEntranceHelper.getSafeLastFragment()
                BulletinHelper.showTipsButton(
                    message, "",
                    3000, Runnable {
                        fragment.presentFragmentToParent(MainEntranceHelper.newDownloadActivity())
                    }, null
                )
            }
        })
    }

    private fun showBulletinAsync(builder: SpannableStringBuilder) {
        AndroidUtilities.runOnUIThread(Runnable {
            val factory = BulletinFactory.global()
            if (factory != null) {
                val bulletin = factory.createSimpleBulletin(R.raw.ic_download, builder)
                bulletin?.show()
            }
        })
    }

    private fun showBulletinMessageAsync(message: String) {
        AndroidUtilities.runOnUIThread(Runnable {
            val factory = BulletinFactory.global()
            if (factory != null) {
                val bulletin = factory.createSimpleBulletin(R.raw.ic_download, message)
                bulletin?.show()
            }
        })
    }

    /**
     * Syncs a record with the loader. When the loader is fetching its file, the record is marked
     * as loading and set to state 2 unless it already is; otherwise it is marked as not loading
     * and set to state 0. Completed (1) and queued (3) records are left alone and return false.
     */
    private fun updateDownloadStatus(info: DownloadInfo, integer: Int? = null): Boolean {
        if (info.state != 1 && info.state != 3) {
            val messageObject = info.messageObject ?: return false
            val attachFileName = getAttachFileName(messageObject)
            val isLoading = FileLoader.getInstance(this.currentAccount).isLoadingFile(attachFileName)
            val isBound = this.downloadStore.getBoundDownload(attachFileName) != null
            val isUnbound = this.downloadStore.getUnboundDownload(attachFileName) != null

            var needsNotification = false
            if (isLoading) {
                this.downloadStore.markBound(attachFileName, info)
                // A notice is needed when the registry side changes or the state changes, for
                // example a record that was not loading, now loading and in state 0; the notice is
                // sent only when the caller passed a state code.
                if (!isBound || isUnbound || info.state != 2) {
                    needsNotification = true
                }
                if (info.state != 2) {
                    this.setDownloadPaused(info)
                }
            } else {
                this.downloadStore.markUnbound(attachFileName, info)
                if (isBound || !isUnbound || info.state != 0) {
                    needsNotification = true
                }
                if (info.state != 0) {
                    this.resetDownload(info)
                }
            }

            if (needsNotification && integer != null) {
                this.notifyDownloadInfoState(info, integer)
            }

            // The return value is whether the loader is fetching the file right now, which callers
            // use to tell an active load from an idle one.
            return isLoading
        } else {
            return false
        }
    }

    private fun unregisterNotifications() {
        val center = this.instance?.notificationCenter
        center?.removeObserver(this, NotificationCenter.fileLoaded)
        center?.removeObserver(this, NotificationCenter.fileLoadProgressChanged)
        center?.removeObserver(this, NotificationCenter.fileLoadFailed)
    }

    /**
     * Runs updateDownloadStatus without a state code over the main list, skipping queued records,
     * so states and loading marks are refreshed without listener notices.
     */
    private fun syncDownloadStates() {
        for (info in this.downloadStore.getMainDownloads()) {
            if (info.state != 3) {
                updateDownloadStatus(info)
            }
        }
    }

    /**
     * Returns the record for a message, creating and saving one if needed. It returns null when
     * the message has no media id, or when the active limit is reached and the same document is
     * already queued.
     */
    private fun getOrCreateDownloadInfo(message: MessageObject, privateFlag: String): DownloadInfo? {
        val documentId = message.mediaId
        if (documentId == null) {
            TLog.e("message id: " + message.id + " documentId is null!")
            return null
        }
        val fileName = getAttachFileName(message)

        // A record marked as not loading is taken out of the registry by name here; otherwise the
        // main list is searched by attach file name.
        var info: DownloadInfo? = if (!downloadStore.containsUnbound(fileName)) {
            downloadStore.getMainDownloads().firstOrNull {
                val messageObject = it.messageObject
                (if (messageObject != null) getAttachFileName(messageObject) else null) == fileName
            }
        } else {
            downloadStore.getUnboundDownload(fileName)?.also { downloadStore.removeByName(fileName) }
        }

        // Only photo messages get a stored path at creation; documents get theirs when completion
        // sets filePath.
        val messagePath = if (message.hasPhotoSize) {
            FileLoader.getInstance(currentAccount).getPathToMessage(message.messageOwner).toString()
        } else {
            ""
        }

        if (info == null) {
            val sizeValue = message.dcId ?: -1
            val fileOwner = MessageConverters.fromFileOwner(message.messageOwner)
            val currentTime = System.currentTimeMillis()
            // GIFs get a generated name plus the media id. Other messages use the document name,
            // and when that is missing or empty they use the message title, a 17-digit creation
            // timestamp, the media id and a hash of the cache path, so each title is distinct.
            val title = if (MessageObject.isGifDocument(message.document)) {
                generateGifName(currentTime) + "_" + documentId
            } else {
                val documentName: CharSequence? = message.documentName
                if (documentName != null && documentName.length != 0) {
                    message.documentName
                } else {
                    val date = SimpleDateFormat("yyyyMMddHHmmssSSS").format(Date(currentTime))
                    message.getMessageTitle() + "_" + date + "_" + documentId +
                        PathUtils.hashKey(FileLoader.getInstance(currentAccount).getPathToMessage(message.messageOwner).toString())
                }
            }

            val document = message.document
            val mimeType = if (document != null) document.mime_type else ""
            val messageSize = getMessageSize(message)

            val newInfo = DownloadInfo(
                documentId,
                title,
                messagePath,
                messageSize,
                mimeType,
                0L,
                fileOwner,
                sizeValue,
                0,
                currentTime,
                currentTime,
                message.id,
                message.dialogId,
                privateFlag
            )
            info = newInfo

            var shouldNotify = true
            // When 10 or more loads are active, the new record is queued in state 3 and no
            // new-download notice is sent; otherwise it joins the main list. getWaitDownloadCount
            // also refreshes every active record's state first.
            if (this.getWaitDownloadCount() >= 10) {
                val hasQueueDuplicate = downloadStore.getQueuedDownloads().any { it.documentId == documentId }
                if (hasQueueDuplicate) {
                    return null
                }
                newInfo.state = 3
                // The queue order comes from a counter kept in preferences and incremented on each
                // enqueue, so records queued later sort after earlier ones across restarts.
                val order = PreferenceStore.getPreferences().getInt("wait_download_order", 0)
                newInfo.waitDownloadOrder = order
                downloadStore.addToQueue(newInfo)
                TLog.d("LanmerexDownloadManager", "add to wait2DownloadList info:$newInfo")
                PreferenceStore.getPreferences().edit().putInt("wait_download_order", order + 1).apply()
                shouldNotify = false
            } else {
                this.downloadStore.addToMain(newInfo)
            }

            // The insert runs in the background, so the caller gets the record back before it is
            // saved; a document downloaded before keeps its row, which the new record replaces.
            scope.launch {
                withContext(Dispatchers.IO) {
                    downloadInfoDao.insertOrUpdate(newInfo)
                }
            }

            if (shouldNotify) {
                this.notifyDownloadInfoUpdate(newInfo)
            }
        } else if (info.state == 3) {
            info.state = 0
            info.waitDownloadOrder = -1
            val waitingInfo = info
            scope.launch {
                withContext(Dispatchers.IO) {
                    downloadInfoDao.update(waitingInfo)
                }
            }
        }

        return info
    }

    /**
     * Looks the record up again after the IO step. If it was deleted in the meantime, a newly
     * created destination file is removed and nothing is saved. Otherwise path, missing mime and
     * size, duration and state 1 are applied, the registry is updated and the change is saved.
     */
    private suspend fun startAndUpdate(completedState: CompletedDownloadState, fileName: String) {
        val info = findDownloadInfo(fileName)
        if (info == null) {
            completedState.cleanup()
            return
        }

        info.filePath = completedState.file.absolutePath
        if (info.fileMime.length == 0) {
            info.fileMime = completedState.fileMime
        }

        if (info.fileSize == 0L) {
            info.fileSize = completedState.fileSize
        }

        info.duration = completedState.duration
        info.state = 1
        this.downloadStore.markCompleted(info, fileName)
        this.persistState(info, 1)
        TLog.d("downloadStatus", "updateDownloadState")
        scope.launch {
            TLog.d("downloadStatus", "download completed: ${info.fileName}")
        }
    }

    private fun getMainSettings(): SharedPreferences {
        return MessagesController.getMainSettings(this.currentAccount)
    }

    /**
     * Uses the document size when the message has a document, otherwise the size of the same
     * closest photo size used for loading, otherwise 0.
     */
    private fun getMessageSize(messageObject: MessageObject): Long {
        val document = messageObject.document
        if (document != null) {
            return document.size
        }
        if (messageObject.hasPhotoSize) {
            val closest = FileLoader.getClosestPhotoSizeWithSize(messageObject.photoThumbs, AndroidUtilities.getPhotoSize(), false, null, true)
            if (closest != null) {
                return closest.size.toLong()
            }
        }
        return 0L
    }

    /**
     * Not a plain getter: it first syncs every active record with the loader, which may change
     * states and send writes, and then counts the records marked as loading.
     */
    private fun getWaitDownloadCount(): Int {
        this.syncDownloadStates()
        return this.downloadStore.boundCount()
    }

    /**
     * Sets state 0 at once in memory; the database write follows in the background.
     */
    private fun resetDownload(info: DownloadInfo) {
        info.state = 0
        this.persistStateLater(info, 0)
    }

    /**
     * Reports whether a photo message's file is already usable locally. Encrypted or
     * blurred-preview photos always report false so they go through the loader; the file counts
     * only if it exists, is a regular file and is non-empty.
     */
    private fun isMediaAvailable(messageObject: MessageObject): Boolean {
        if (!isDownloadEnabled) return false
        if (!messageObject.hasPhotoSize) {
            return false
        } else if (messageObject.shouldEncryptPhotoOrVideo() || messageObject.needDrawBluredPreview()) {
            return false
        } else if (messageObject.mediaExists) {
            return true
        } else {
            val closest = FileLoader.getClosestPhotoSizeWithSize(messageObject.photoThumbs, AndroidUtilities.getPhotoSize(), false, null, true) ?: return false
            val pathToAttach = FileLoader.getInstance(this.currentAccount).getPathToAttach(closest, true)
            return pathToAttach.exists() && pathToAttach.isFile && pathToAttach.length() > 0L
        }
    }

    /**
     * Sets state 2 at once in memory; the database write follows in the background.
     */
    private fun setDownloadPaused(info: DownloadInfo) {
        info.state = 2
        this.persistStateLater(info, 2)
    }

    /**
     * For each record, the diagnostics tracker is dropped and, if the loader is fetching the file,
     * its registry entry is removed and the load cancelled. The record then leaves the registry,
     * DeleteDownloadTask runs, and listeners are told. Freed slots are refilled once at the end.
     */
    fun deleteDownloads(downloadInfo: List<DownloadInfo>) {
        for (info in downloadInfo) {
            val message = info.messageObject
            var attachFileName: String? = null
            if (message != null) {
                attachFileName = getAttachFileName(message)
            }

            attachFileName?.let { DownloadDiagnostics.deleteTracker(this.currentAccount, it) }
            if (attachFileName != null && this.isLoadingFile2(attachFileName)) {
                TLog.d("downloadStatus", "deleteDownloadInfo")
                this.downloadStore.removeByName(attachFileName)
                if (message != null) {
                    this.cancelLoad(message)
                }
            }

            this.downloadStore.removeDownload(info, attachFileName)
            scope.launch { DeleteDownloadTask(info, this@DownloadManager)(this) }

            this.notifyDeleted(info)
        }

        this.startWaitingDownloads()
    }

    /**
     * Does nothing unless the registry actually held the record; then the row is deleted in the
     * background and listeners are notified.
     */
    fun deleteDownload(downloadInfo: DownloadInfo) {
        if (!downloadStore.removeRecord(downloadInfo)) {
            return
        }
        scope.launch {
            withContext(Dispatchers.IO) {
                downloadInfoDao.deleteList(listOf(downloadInfo))
            }
        }
        notifyDeleted(downloadInfo)
    }

    /**
     * Reverses initialize: cancels every active load, marks each record as not loading, clears the
     * registry and diagnostics, stops observing the loader and tells change listeners the data is
     * no longer ready. It iterates a copy of the main list because markDownloadCancelled changes
     * the registry.
     */
    fun cleanup() {
        if (!isSetup) return
        syncDownloadStates()
        for (info in downloadStore.getMainDownloads().toList()) {
            val message = info.messageObject
            if (message != null) {
                cancelLoad(message)
                markDownloadCancelled(info, message)
            }
        }
        downloadStore.clear()
        DownloadDiagnostics.removeAccountTrackers(currentAccount)
        unregisterNotifications()
        instance = null
        isSetup = false
        notifyListeners(false)
    }

    /**
     * The completed list, returned as the registry provides it.
     */
    fun getDownloadingListPublic(): List<DownloadInfo> = downloadStore.getSecondaryDownloads()

    /**
     * Syncs states with the loader before returning the main list, unlike getWaitListPublic, which
     * returns the same list unsynced.
     */
    fun getDownloadListPublic(): List<DownloadInfo> {
        syncDownloadStates()
        return downloadStore.getMainDownloads()
    }

    fun getWaitListPublic(): List<DownloadInfo> = downloadStore.getMainDownloads()

    val waitList: List<DownloadInfo> get() = getWaitListPublic()
    val downloadingList: List<DownloadInfo> get() = getDownloadingListPublic()
    val downloadList: List<DownloadInfo> get() = getDownloadListPublic()
    val publicDownloadDir: File @JvmName("publicDownloadDir") get() = getPublicDownloadDir()
    fun cancelDownload(messageObject: MessageObject): Boolean = cancelDownloadByMessage(messageObject)
    fun startDownloads(info: List<DownloadInfo>) = resumeDownloads(info)
    fun retryDownloads(info: List<DownloadInfo>) = resumeDownloads(info, true)

    /**
     * fileLoaded carries the file name and cache file, fileLoadProgressChanged the file name,
     * downloaded bytes and total, and fileLoadFailed the file name and cancel flag. Only names
     * with a known record are handled, and progress counts only while the loader reports the file
     * as loading.
     */
    override fun didReceivedNotification(id: Int, account: Int, vararg args: Any?) {
        if (id == NotificationCenter.fileLoaded) {
            val fileName = args[0] as String
            if (findDownloadInfo(fileName) != null) {
                val file = args[1] as? File
                TLog.d("fileName:$fileName fileLoaded cacheFile:$file")
                DownloadDiagnostics.completeDownload(currentAccount, fileName)
                // Completion runs in a coroutine because copying and hashing switch to the IO
                // dispatcher.
                scope.launch {
                    finishDownloadFile(file, fileName)
                }
            }
        } else if (id == NotificationCenter.fileLoadProgressChanged) {
            val fileName = args[0] as String
            val info = findDownloadInfo(fileName)
            if (info != null && updateDownloadStatus(info, 3)) {
                val downloaded = args[1] as Long
                val total = args[2] as Long
                DownloadDiagnostics.reportProgress(currentAccount, fileName, downloaded, total)
                updateDownloadProgress(fileName, downloaded, total)
            }
        } else if (id == NotificationCenter.fileLoadFailed) {
            this.onFileLoadFailed(args)
        }
    }

    /**
     * Shown at most once per manager, and not at all once the speed-level setting exists in the
     * account's main settings; the button opens the bandwidth settings screen.
     */
    fun showNetworkSetTip() {
        if (getMainSettings().contains("lanmerex_download_speed_level") || networkTipShown) {
            return
        }
        networkTipShown = true
        val factory = BulletinFactory.global()
        if (factory != null) {
            val bulletin = factory.createSimpleBulletin(
                R.raw.ic_download,
                LocaleController.getString("LanmerexNetworkSetTip", R.string.LanmerexNetworkSetTip),
                LocaleController.getString("LanmerexNetworkSetButton", R.string.LanmerexNetworkSetButton)
            ) {
                MainEntranceHelper.getILaunchActivity().getLastFragment().presentFragment(BandwidthSettingFragment())
            }
            bulletin?.show()
        }
    }

    fun addGlobalListener(globalLoadingListener: DownloadListener) {
        notifier.addGlobalListener(globalLoadingListener)
    }

    /**
     * Clears isDownloadEnabled before cancelling, so queue refills and new loads stay blocked
     * until a resume. For each record still loading, diagnostics drop the tracker later; for idle
     * ones the pause is recorded at once.
     */
    fun pauseAllDownloading(info: List<DownloadInfo>) {
        if (info.isEmpty()) {
            return
        }
        isDownloadEnabled = false

        for (item in info) {
            val message = item.messageObject ?: continue
            TLog.d("downloadStatus", "pauseAllDownloading")
            val fileName = getAttachFileName(message)
            val downloadInfo = findDownloadInfo(fileName) ?: continue
            DownloadDiagnostics.pauseDownload(currentAccount, fileName)
            cancelLoad(message)

            if (updateDownloadStatus(downloadInfo, 2)) {
                DownloadDiagnostics.deleteTrackerLater(currentAccount, fileName)
            } else {
                DownloadDiagnostics.pauseDownloadNow(currentAccount, fileName)
            }
        }

        startWaitingDownloads()
    }

    /**
     * Adds a listener only once: collected entries are pruned, and a listener already held is not
     * added again.
     */
    fun addListener(listener: ChangeListener) {
        listeners.removeAll { it.isCleared() }
        for (ref in listeners) {
            if (ref.matches(listener)) {
                return
            }
        }
        listeners.add(ListenerRef(listener))
    }

    fun addDownloadListener(attachFileName: String, onLoadingListener: DownloadListener) {
        notifier.addFileListener(attachFileName, onLoadingListener)
    }

    /**
     * With no matching record, whether the loader is fetching the file decides which diagnostics
     * path runs. Queued slots are refilled afterwards.
     */
    fun pauseDownload(messageObject: MessageObject) {
        val fileName = getAttachFileName(messageObject)
        TLog.d("downloadStatus", "pauseDownloading")
        val downloadInfo = findDownloadInfo(fileName)
        DownloadDiagnostics.pauseDownload(currentAccount, fileName)
        cancelLoad(messageObject)

        val isBound = downloadInfo?.let { updateDownloadStatus(it, 2) } ?: FileLoader.getInstance(currentAccount).isLoadingFile(fileName)
        if (isBound) {
            DownloadDiagnostics.deleteTrackerLater(currentAccount, fileName)
        } else {
            DownloadDiagnostics.pauseDownloadNow(currentAccount, fileName)
        }

        startWaitingDownloads()
    }

    fun pauseDownloadInfo(downloadInfo: DownloadInfo) {
        val messageObject = downloadInfo.messageObject ?: return
        this.pauseDownload(messageObject)
    }

    /**
     * Re-enables loading and restarts each record that has a message object; records without one
     * are skipped. The flag is passed to startDownload as refreshOnly, where it turns on the limit
     * check.
     */
    fun resumeDownloads(info: List<DownloadInfo>, isForceFromThisFile: Boolean = false) {
        isDownloadEnabled = true
        if (info.isNotEmpty()) {
            for (item in info) {
                val messageObject = item.messageObject ?: continue
                startDownload(messageObject, item.privateFlag, false, isForceFromThisFile)
            }
        }
    }

    fun removeGlobalListener(globalLoadingListener: DownloadListener) {
        notifier.removeGlobalListener(globalLoadingListener)
    }

    /**
     * Goes through startDownloadWithPath, whose default skipBandwidthCheck of true also shows the
     * network tip.
     */
    fun retryDownload(downloadInfo: DownloadInfo, isForceFromThisFile: Boolean) {
        val message = downloadInfo.messageObject ?: return
        startDownloadWithPath(message, downloadInfo.privateFlag, refreshOnly = isForceFromThisFile)
    }

    /**
     * The limit check and network tip run synchronously; record lookup and loading run in a
     * main-thread coroutine. Queued records stop there, media already on disk completes at once,
     * and everything else is synced and handed to the loader.
     */
    fun startDownload(message: MessageObject, downloadPathType: String, skipBandwidthCheck: Boolean, refreshOnly: Boolean) {
        if (refreshOnly) {
            checkMaxDownloadLimit(1, message)
        }
        if (skipBandwidthCheck) {
            showNetworkSetTip()
        }
        scope.launch {
            val info = getOrCreateDownloadInfo(message, downloadPathType) ?: return@launch
            if (info.state == 3) {
                return@launch
            }
            if (isMediaAvailable(message)) {
                resolveFileFromPath(message)
                return@launch
            }
            updateDownloadStatus(info)
            if (message.hasPhotoSize) {
                loadThumbnail(message)
            } else {
                loadDocument(message)
            }
        }
    }

    /**
     * Asks for a destination only for messages not yet listed and when the no-ask setting is off,
     * and shows the dialog only while the file is not loading. Otherwise it starts at once with
     * the saved path type, defaulting to "publicFolder". Both checks use the selected account's
     * manager.
     */
    fun showDownloadPathDialog(message: MessageObject) {
        val isLoading = getInstance().isLoadingMessage(message)
        val isDownloadListed = getInstance().containsDownload(message)
        val noAsk = PreferenceStore.getBoolean("no_ask", false)
        val context: Context? = if (MainEntranceHelper.getILaunchActivity() != null) {
            MainEntranceHelper.getILaunchActivity().activity
        } else {
            ApplicationLoader.applicationContext
        }

        if (!isDownloadListed && !noAsk) {
            if (context != null && !isLoading) {
                ChooseDownloadPathDialog.Builder(context)
                    .setCloseListener { _, _, _ ->
                        NotificationCenter.getInstance(this.currentAccount).postNotificationName(NotificationCenter.cancelDownload)
                    }
                    .setConfirmListener { _, path, _ -> startDownloadWithPath(message, path!!) }
                    .build()
                    .show()
            }
            return
        }
        startDownloadWithPath(message, PreferenceStore.getString("downloadPathType", "publicFolder"))
    }

    fun removeDownloadListener(onLoadingListener: DownloadListener) {
        notifier.removeListener(onLoadingListener)
    }

    /**
     * Saves the current queue order of every queued record in the background, after moves made by
     * swapWaitOrder.
     */
    fun saveWaitDownloadOrder() {
        val waitList = downloadStore.getQueuedDownloads()
        scope.launch {
            withContext(Dispatchers.IO) {
                for (info in waitList) {
                    downloadInfoDao.update(info)
                }
            }
        }
    }

    fun removeListener(listener: ChangeListener) {
        listeners.removeAll { it.isCleared() || it.matches(listener) }
    }

    /**
     * Swaps the stored order values of two queue positions and moves the item. For example, orders
     * 4 at position 0 and 7 at position 2 become 7 and 4. Changes stay in memory until
     * saveWaitDownloadOrder.
     */
    fun swapWaitOrder(first: Int, second: Int) {
        val oldOrder = this.downloadStore.getQueuedDownload(first)
        val newOrder = this.downloadStore.getQueuedDownload(second)
        val tempOrder = oldOrder.waitDownloadOrder
        oldOrder.waitDownloadOrder = newOrder.waitDownloadOrder
        newOrder.waitDownloadOrder = tempOrder
        this.downloadStore.moveQueueItem(first, second)
    }

    fun markWatched(downloadInfo: DownloadInfo) {
        val message = downloadInfo.messageObject ?: return
        updateWatchTime(getAttachFileName(message), System.currentTimeMillis())
    }

    /**
     * Names with no record are ignored; otherwise the time is saved in the background and per-file
     * listeners get state 1.
     */
    fun updateWatchTime(attachFileName: String, time: Long) {
        val info = findByFileName(attachFileName)
        if (info != null) {
            info.watchTime = time
        }
        if (info != null) {
            this.scope.launch {
                withContext(Dispatchers.IO) {
                    downloadInfoDao.update(info)
                }
            }
            this.notifyDownloadInfoState(info, 1)
        }
    }

    /**
     * The limit check uses the batch size with no message, so a batch of 11 with none active
     * already shows the bulletin. With no-ask on, each message goes through showDownloadPathDialog
     * and starts with the saved path; otherwise one dialog picks a path for all of them.
     */
    fun downloadAll(messages: List<MessageObject>) {
        this.checkMaxDownloadLimit(messages.size, null)
        val noAsk = PreferenceStore.getBoolean("no_ask", false)
        val context: Context? = if (MainEntranceHelper.getILaunchActivity() != null) {
            MainEntranceHelper.getILaunchActivity().activity
        } else {
            ApplicationLoader.applicationContext
        }

        if (noAsk) {
            for (message in messages) {
                this.showDownloadPathDialog(message)
            }
        } else if (context != null) {
            ChooseDownloadPathDialog.Builder(context)
                .setCloseListener { _, _, _ ->
                    NotificationCenter.getInstance(this.currentAccount).postNotificationName(NotificationCenter.cancelDownload)
                }
                .setConfirmListener { _, path, _ ->
                    for (message in messages) {
                        startDownloadWithPath(message, path!!)
                    }
                }
                .build()
                .show()
        }
    }

    /**
     * Re-enables loading before starting. The defaults turn on both the limit check and the
     * network tip for user-started downloads.
     */
    fun startDownloadWithPath(
        message: MessageObject,
        downloadPathType: String,
        skipBandwidthCheck: Boolean = true,
        refreshOnly: Boolean = true
    ) {
        isDownloadEnabled = true
        startDownload(message, downloadPathType, skipBandwidthCheck, refreshOnly)
    }

    /**
     * Empties the waiting queue. Its records are deleted from the database in the background and
     * reported as deleted; they are not started.
     */
    fun restoreDownloads() {
        val pendingDownloads = downloadStore.drainQueue()
        if (pendingDownloads.isNotEmpty()) {
            scope.launch {
                withContext(Dispatchers.IO) {
                    downloadInfoDao.deleteList(pendingDownloads)
                }
            }
            for (download in pendingDownloads) {
                notifyDeleted(download)
            }
        }
    }

    /**
     * Prefers a subfolder of the app's external files directory when it exists and is writable,
     * otherwise a subfolder of internal storage. The folder is created if missing, and the result
     * of mkdirs is not checked.
     */
    fun getPrivateDownloadDir(): File {
        val externalDir = ApplicationLoader.applicationContext.getExternalFilesDir(null)
        if (externalDir != null && externalDir.exists() && externalDir.canWrite()) {
            val downloadDir = File(externalDir, "Lanmerex")
            if (!downloadDir.exists()) {
                downloadDir.mkdirs()
            }
            return downloadDir
        }
        val filesDir = ApplicationLoader.applicationContext.filesDir
        val downloadDir = File(filesDir, "Lanmerex")
        if (!downloadDir.exists()) {
            downloadDir.mkdirs()
        }
        return downloadDir
    }

    /**
     * Creates the public Downloads folder and its subfolder if needed. An empty .nomedia file is
     * added so media scanners skip the folder.
     */
    fun getPublicDownloadDir(): File {
        val baseDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        if (!baseDir.exists()) {
            baseDir.mkdir()
        }
        val downloadDir = File(baseDir, "Lanmerex")
        if (!downloadDir.exists()) {
            downloadDir.mkdir()
        }
        AndroidUtilities.createEmptyFile(File(downloadDir, ".nomedia"))
        return downloadDir
    }

    /**
     * Checks the main list by media id; messages without a media id are never reported as
     * downloading.
     */
    fun isDownloading(messageObject: MessageObject): Boolean {
        val documentId = messageObject.mediaId ?: return false
        return downloadStore.hasMainDocument(documentId)
    }

    /**
     * Sets isSetup before the async load so repeated calls do nothing. Records are sorted by state
     * into the active, completed and queued lists, and change listeners get true once the lists
     * are filled.
     */
    fun initialize() {
        if (isSetup) return
        isSetup = true
        registerNotifications()
        scope.launch {
            val result = withContext(Dispatchers.IO) {
                removeInvalidDownloads()
                val all = downloadInfoDao.getAll()
                Triple(
                    all.filter { it.state != 1 && it.state != 3 },
                    all.filter { it.state == 1 },
                    all.filter { it.state == 3 }
                )
            }
            downloadStore.setMainDownloads(result.first)
            downloadStore.setSecondaryDownloads(result.second)
            downloadStore.setQueuedDownloads(result.third)
            notifyListeners(true)
        }
    }

    /**
     * Refreshes the found record's loading mark first, so the answer reflects the loader's current
     * state, then checks whether the name is marked as not loading.
     */
    fun containsDownload(messageObject: MessageObject): Boolean {
        val fileName = getAttachFileName(messageObject)
        val info = findDownloadInfo(fileName)
        if (info != null) {
            updateDownloadStatus(info)
        }
        return downloadStore.containsUnbound(fileName)
    }

    /**
     * Returns true only when the record's file is loading now and the registry holds it as
     * loading; nothing is cancelled here.
     */
    fun cancelDownloadByName(attachFileName: String): Boolean {
        val info = findDownloadInfo(attachFileName) ?: return false
        return updateDownloadStatus(info) && downloadStore.getBoundDownload(attachFileName) != null
    }

    fun cancelDownloadByMessage(messageObject: MessageObject): Boolean {
        return this.cancelDownloadByName(getAttachFileName(messageObject))
    }

    /**
     * Only the exact value "publicFolder" selects the public folder; any other flag, including an
     * empty one, uses the private folder.
     */
    fun getDownloadDir(downloadInfo: DownloadInfo): File {
        return if ("publicFolder" == downloadInfo.privateFlag) {
            getPublicDownloadDir()
        } else {
            getPrivateDownloadDir()
        }
    }

    fun isLoadingFile2(attachFileName: String): Boolean {
        return FileLoader.getInstance(this.currentAccount).isLoadingFile(attachFileName)
    }

    fun isLoadingMessage(messageObject: MessageObject): Boolean {
        return this.isLoadingFile2(getAttachFileName(messageObject))
    }

    val pendingList: List<DownloadInfo>
        get() = this.downloadStore.getQueuedDownloads()

    /**
     * Skips messages whose saved record is already completed and refreshes their status. Otherwise
     * it creates or finds the record and starts a diagnostics tracker, and queued records stop
     * there. Documents are only synced, photos not yet loading get their load started, and both
     * are saved with state 3; a photo already loading drops its tracker and loads through
     * loadDocument.
     */
    private suspend fun attachFileCoroutine(
        messageObject: MessageObject,
        fileName: String,
    ) {
        val documentId = messageObject.getMediaId()
        if (documentId == null) {
            TLog.e("message id: ${messageObject.id} " + "documentId is null!")
            return
        }
        val existingInfo = withContext(Dispatchers.IO) {
            downloadInfoDao.queryByDocumentId(documentId)
        }
        if (existingInfo != null && existingInfo.state == 1) {
            TLog.d("exit file attachFileName:${existingInfo.messageObject?.getFileName2()}")
            containsDownload(messageObject)
            return
        }

        val downloadInfo = getOrCreateDownloadInfo(messageObject, fileName) ?: return
        val diagKey = getAttachFileName(messageObject)
        DownloadDiagnostics.startOrUpdateTrackerLater(currentAccount, diagKey, downloadInfo.fileSize)

        if (downloadInfo.state == 3) return
        if (!messageObject.hasPhotoSize) {
            containsDownload(messageObject)
            persistState(downloadInfo, 3)
        } else if (!isLoadingMessage(messageObject)) {
            loadThumbnail(messageObject)
            persistState(downloadInfo, 3)
        } else {
            DownloadDiagnostics.deleteTrackerLater(currentAccount, diagKey)
            loadDocument(messageObject)
        }
    }

    /**
     * Marks the record's document as downloaded in the recent-play store, on the IO dispatcher.
     */
    private suspend fun documentInfoCoroutine(info: DownloadInfo) {
        withContext(Dispatchers.IO) {
            RecentPlayRepository.markDownloaded(info.documentId, true)
        }
    }

    private suspend fun saveDownloadInfoCoroutine(info: DownloadInfo) {
        downloadInfoDao.insertOrUpdate(info)
    }

    private suspend fun updateWatchTimeCoroutine(
        info: DownloadInfo,
        time: Long,
    ) {
        downloadInfoDao.updateWatchTimeByDocumentId(info.documentId, time)
    }

    companion object {
        /**
         * Makes registerForegroundListener register only once for the whole process.
         */
        private var isForegroundListenerAdded = false
        /**
         * When set, shouldRelease returns true for every account.
         */
        private var forceRelease = false
        /**
         * One slot per account index, so getInstance works only for accounts 0 to 9.
         */
        internal val instances = arrayOfNulls<DownloadManager>(10)

        private fun registerForegroundListener() {
            if (isForegroundListenerAdded) {
                return
            }
            isForegroundListenerAdded = true
            // On each foreground change, every manager created so far is either torn down or
            // brought back up. Accounts whose slot is still empty are skipped, so none is created
            // here.
            // Each foreground change brings the selected account's manager up and tears the
            // others down (ForegroundListener); managers not created yet are skipped.
            UserInForegroundHelp.addListener(ForegroundListener())
        }

        // 非当前账号或账号未激活时释放下载管理
        internal fun shouldRelease(account: Int): Boolean {
            // For example, with account 2 selected, managers 0 and 1 are released, and manager 2
            // is released only while its client is not activated.
            if (forceRelease) {
                return true
            }
            if (account != UserConfig.selectedAccount) {
                return true
            }
            return !UserConfig.getInstance(account).isClientActivated
        }

        /**
         * The key that links records, loader notifications and listeners. Photo messages use their
         * closest photo size and fall back to the document when none is found.
         */
        fun getAttachFileName(messageObject: MessageObject): String {
            if (messageObject.hasPhotoSize) {
                val closest = FileLoader.getClosestPhotoSizeWithSize(
                    messageObject.photoThumbs,
                    AndroidUtilities.getPhotoSize(), false, null, true
                )
                if (closest != null) {
                    return FileLoader.getAttachFileName(closest)
                }
            }
            return FileLoader.getAttachFileName(messageObject.document)
        }

        fun getInstance(): DownloadManager {
            return getInstance(UserConfig.selectedAccount)
        }

        fun getDefaultInstance(): DownloadManager = getInstance()
        val defaultInstance: DownloadManager @JvmName("defaultInstance") get() = getInstance()

        /**
         * Double-checked creation under the class lock, so each account gets one manager even with
         * concurrent callers. Every call also makes sure the foreground listener is registered.
         */
        fun getInstance(account: Int): DownloadManager {
            var manager = instances[account]
            if (manager == null) {
                synchronized(DownloadManager::class.java) {
                    manager = instances[account]
                    if (manager == null) {
                        val created = DownloadManager(account)
                        instances[account] = created
                        manager = created
                    }
                }
            }
            registerForegroundListener()
            return manager!!
        }
    }

    /**
     * Result of a successful completion step, carried from the IO work back to startAndUpdate.
     */
    private data class CompletedDownloadState(
        val file: File,
        val fileMime: String,
        val fileSize: Long,
        val duration: Long,
        val isNewDestinationFile: Boolean
    ) {
        // 只删除本次下载新建的目标文件
        fun cleanup() {
            if (isNewDestinationFile && file.exists()) {
                file.delete()
            }
        }
    }

    /**
     * Copy outcome; isNewDestinationFile is true only when copyToDestination created and filled a
     * new file.
     */
    private data class DestinationCopyResult(
        val file: File,
        val isNewDestinationFile: Boolean
    )

    /**
     * onDeleteDownload and onNewDownload must be implemented; the other callbacks default to doing
     * nothing.
     */
    interface DownloadListener {
        fun onDeleteDownload(downloadInfo: DownloadInfo)

        fun onDownloadFailed(downloadInfo: DownloadInfo, isCancel: Boolean) {
        }

        fun onDownloadInfoUpdate(downloadInfo: DownloadInfo, state: Int) {
        }

        fun onDownloadProgressUpdate(downloadInfo: DownloadInfo) {
        }

        fun onDownloadSuccess(downloadInfo: DownloadInfo) {
        }

        fun onNewDownload(downloadInfo: DownloadInfo)
    }

    object Shared {
        fun forAccount(account: Int): DownloadManager = getInstance(account)
        fun getInstance(account: Int): DownloadManager = DownloadManager.getInstance(account)
    }

    interface ChangeListener {
        fun onChanged(isReady: Boolean)
    }

    /**
     * Holds a change listener weakly so registering it does not keep it alive. matches compares
     * the held listener with ==.
     */
    private class ListenerRef(listener: ChangeListener) {
        private val reference = WeakReference(listener)

        fun getListener(): ChangeListener? {
            return reference.get()
        }

        fun isCleared(): Boolean {
            return reference.get() == null
        }

        fun matches(other: ChangeListener): Boolean {
            return reference.get() == other
        }
    }
}
