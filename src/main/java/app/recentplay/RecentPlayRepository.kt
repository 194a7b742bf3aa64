/*
 * Keeps a watch history of played media in the current timeline database. Video and web-view
 * players call the launch or record methods, which read the position and duration and pass them to
 * recordPlayProgress. That method either refreshes the row found by media id or builds a new one,
 * then writes it with insertOrUpdate. The paging flows return one page plus the next offset and an
 * end flag. trimHistory caps the table at 300 rows, and markDownloaded keeps the downloaded flag
 * in step with downloads.
 */
package app.recentplay

import com.lanmerex.download.DownloadInfo
import com.lanmerex.recentplay.RecentPlayInfo
import app.channel.room.TimelineDatabaseHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.download.dao.generateVideoName
import app.download.dao.MessageConverters
import app.disk.dcId
import prefs.PreferenceStore
import org.telegram.messenger.MessageObject
import org.telegram.ui.Components.PhotoViewerWebView
import org.telegram.ui.Components.VideoPlayer

object RecentPlayRepository {
    /**
     * Both DAOs are getters, so each access uses whichever database TimelineDatabaseHolder reports
     * as current at that moment.
     */
    private val recentPlayDao get() = TimelineDatabaseHolder.getCurrentDatabase().recentPlayInfoDao()
    private val downloadDao get() = TimelineDatabaseHolder.getCurrentDatabase().downloadInfoDao()

    /**
     * 最多 300 条观看历史
     */
    suspend fun trimHistory() {
        withContext(Dispatchers.IO) {
            val historyList = recentPlayDao.getAllSortByTime()
            // Rows are kept by position in the list returned by getAllSortByTime. For example,
            // with 350 rows, indices 300 to 349 (50 rows) are deleted.
            if (historyList.size > 300) {
                val extraList = historyList.subList(300, historyList.size)
                recentPlayDao.deleteList(extraList)
            }
        }
    }

    suspend fun clearAllHistory() {
        withContext(Dispatchers.IO) {
            recentPlayDao.deleteAll()
        }
    }

    suspend fun deleteHistoryList(list: List<RecentPlayInfo>) {
        withContext(Dispatchers.IO) {
            recentPlayDao.deleteList(list)
        }
    }

    /**
     * 获取播放历史
     */
    fun topPlayHistoryFlow(pageSize: Int, offset: Int): Flow<LoadRecentPlayResult> {
        return flow {
            // The flow is cold: the query runs only when it is collected, in the collector's
            // context, because there is no withContext here.
            val list = recentPlayDao.queryTopNPlayHistory(pageSize, offset)
            // A short page marks the end. With pageSize 20, offset 40 and 12 rows returned,
            // nextOffset is 52 and isEnd is true. If exactly pageSize rows remain, isEnd stays
            // false and the next call returns an empty, final page.
            val isEnd = list.size < pageSize
            val nextOffset = offset + list.size
            val result = LoadRecentPlayResult(nextOffset, list, isEnd)
            emit(result)
        }
    }

    /**
     * 获取未播完历史
     */
    fun topUnfinishedPlayHistoryFlow(pageSize: Int, offset: Int): Flow<LoadRecentPlayResult> {
        return flow {
            val list = recentPlayDao.queryTopUnFinishedPlayHistory(pageSize, offset)
            val isEnd = list.size < pageSize
            val nextOffset = offset + list.size
            val result = LoadRecentPlayResult(nextOffset, list, isEnd)
            emit(result)
        }
    }

    /**
     * 通过消息ID和dialogId获取播放信息
     */
    fun playInfoFlow(msgId: Int, dialogId: Long): Flow<RecentPlayInfo?> {
        return flow {
            val playInfo = recentPlayDao.queryByMsgIdAndDialogId(msgId, dialogId)
            emit(playInfo)
        }
    }

    /**
     * 记录播放信息
     */
    suspend fun recordPlayProgress(messageObject: MessageObject, curTimeMs: Long, durationMs: Long, isPlayFinished: Boolean) {
        // With this preference on, nothing is recorded at all: existing rows are not updated and
        // new rows are not created.
        val hasOpenNoHistory = PreferenceStore.preferences().getBoolean("is_open_no_history", false)
        if (hasOpenNoHistory) {
            return
        }
        // A duration of zero or less is rejected here, before it can be used as the divisor for
        // progress.
        if (durationMs <= 0) {
            return
        }
        withContext(Dispatchers.IO) {
            // If the message has no media id, the lookup and the stored row both use id 0.
            val mediaId = messageObject.getMediaId() ?: 0L
            val progress = curTimeMs.toFloat() / durationMs
            // Reaching 99% counts as finished whatever the caller passed. For example, 59,500 of
            // 60,000 ms gives about 0.992, so the row is marked finished.
            val hasPlayFinished = if (progress >= 0.99) true else isPlayFinished
            // 记录播放信息到数据库
            var recentPlayInfo = recentPlayDao.queryByDocumentId(mediaId)
            val downloadInfo: DownloadInfo? = downloadDao.queryByDocumentId(mediaId)
            val isDownloaded = downloadInfo?.isDownloaded() ?: false
            // On an existing row, only the watch time, position, progress, downloaded flag and
            // finished flag change. The name, size, duration and message ids keep their first
            // recorded values.
            if (recentPlayInfo != null) {
                // 更新播放进度
                recentPlayInfo.lastWatchTimeMs = System.currentTimeMillis()
                recentPlayInfo.curWatchPosMs = curTimeMs
                recentPlayInfo.progress = progress
                recentPlayInfo.isDownloaded = isDownloaded
                recentPlayInfo.isPlayFinished = hasPlayFinished
            } else {
                // 创建新的播放记录
                val documentSize = messageObject.document?.size ?: 0L
                // A missing dcId is stored as -1.
                val dcId = messageObject.dcId ?: -1
                val fileOwner = messageObject.messageOwner
                val fileOwnerBytes = MessageConverters.fromFileOwner(fileOwner)
                val theMedia = MessageObject.getMedia(messageObject.messageOwner)
                val webpage = theMedia?.webpage
                // The name is chosen in this order: the download's file name, then the document
                // name, then the webpage title, then a name generated from the current time. If
                // the chosen value is null, the method exits without writing anything.
                var documentName = downloadInfo?.fileName
                if (documentName == null) {
                    val name = if (!messageObject.getDocumentName().isNullOrEmpty()) {
                        messageObject.getDocumentName()
                    } else if (webpage != null) {
                        webpage.title
                    } else {
                        generateVideoName(System.currentTimeMillis())
                    }
                    if (name == null) {
                        return@withContext
                    }
                    documentName = name
                }
                val msgId = messageObject.getId()
                val dialogId = messageObject.getDialogId()
                recentPlayInfo =
                    RecentPlayInfo(
                        mediaId,
                        documentName,
                        documentSize,
                        durationMs,
                        fileOwnerBytes,
                        dcId,
                        System.currentTimeMillis(),
                        msgId,
                        dialogId,
                        curTimeMs,
                        progress,
                        isDownloaded,
                        hasPlayFinished
                    )
            }
            // Both branches end here, so one write covers both the update and the insert.
            recentPlayDao.insertOrUpdate(recentPlayInfo)
        }
    }

    /**
     * PhotoViewerWebView记录播放信息
     */
    suspend fun recordPhotoViewerProgress(photoViewerWebView: PhotoViewerWebView, messageObject: MessageObject?, isPlayFinished: Boolean) {
        messageObject ?: return
        // When playback finished, the position is taken as the full duration, which makes progress
        // 1.0.
        val playPosMs = if (isPlayFinished) {
            photoViewerWebView.videoDuration
        } else {
            photoViewerWebView.currentPosition
        }
        val videoDuration = photoViewerWebView.videoDuration
        if (videoDuration <= 0) {
            return
        }
        recordPlayProgress(messageObject, playPosMs.toLong(), videoDuration.toLong(), isPlayFinished)
    }

    /**
     * PhotoViewerWebView记录播放信息
     */
    fun launchPhotoViewerRecord(photoViewerWebView: PhotoViewerWebView, messageObject: MessageObject?, isPlayFinished: Boolean, lifeScope: CoroutineScope?) {
        // Without a scope nothing is recorded. The launched job is cancelled together with the
        // scope.
        lifeScope ?: return
        lifeScope.launch {
            recordPhotoViewerProgress(photoViewerWebView, messageObject, isPlayFinished)
        }
    }

    /**
     * VideoPlayer记录播放信息
     */
    suspend fun recordVideoProgress(player: VideoPlayer, messageObject: MessageObject?, isPlayFinished: Boolean) {
        messageObject ?: return
        // As with the web view, a finished playback is recorded at the full duration.
        val playPosMs = if (isPlayFinished) {
            player.duration
        } else {
            player.currentPosition
        }
        val videoDuration = player.duration
        if (videoDuration <= 0) {
            return
        }
        recordPlayProgress(messageObject, playPosMs, videoDuration, isPlayFinished)
    }

    /**
     * VideoPlayer记录播放信息
     */
    fun launchVideoRecord(player: VideoPlayer, messageObject: MessageObject?, isPlayFinished: Boolean, lifeScope: CoroutineScope?) {
        lifeScope ?: return
        lifeScope.launch {
            recordVideoProgress(player, messageObject, isPlayFinished)
        }
    }

    /**
     * 更新播放记录的下载状态
     */
    suspend fun markDownloaded(documentId: Long, isDownloaded: Boolean) {
        withContext(Dispatchers.IO) {
            // This only updates a row that already exists. Documents with no history row are left
            // alone and no row is created.
            var recentPlayInfo = recentPlayDao.queryByDocumentId(documentId)
            if (recentPlayInfo != null) {
                recentPlayInfo.isDownloaded = isDownloaded
                recentPlayDao.update(recentPlayInfo)
                return@withContext recentPlayInfo
            } else {
                return@withContext null
            }
        }
    }

}
