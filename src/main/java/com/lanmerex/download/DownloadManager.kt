package com.lanmerex.download

import app.dialog.sync.IssueManager
import disk.getFileName2
import disk.getMediaId
import disk.hasPhotoSize
import app.download.dao.DownloadDiagnostics
import app.recentplay.RecentPlayRepository
import com.lanmerex.tlog.TLog
import kotlinx.coroutines.withContext
import org.telegram.messenger.MessageObject

private suspend fun DownloadManager.attachFileCoroutine(
    messageObject: MessageObject,
    fileName: String,
) {
    val documentId = messageObject.getMediaId()
    if (documentId == null) {
        TLog.e("message id: ${messageObject.id} " + "documentId is null!")
        return
    }
    // The lookup runs on the options dispatcher rather than the caller's context.
    val existingInfo = withContext(IssueManager.getOptions().dispatcher()) {
        downloadInfoDao.queryByDocumentId(documentId)
    }
    // A stored row in state 1 means the work is already done, so only the message is refreshed and
    // no new record or tracker is created.
    if (existingInfo != null && existingInfo.state == 1) {
        TLog.d("exit file attachFileName:${existingInfo.messageObject?.getFileName2()}")
        refreshMessage(messageObject)
        return
    }

    val downloadInfo = saveDownloadInfo(messageObject, fileName) ?: return
    val diagKey = DownloadManager.keyOf(messageObject)
    DownloadDiagnostics.startOrUpdateTrackerLater(isDownloadEnabled(), diagKey, downloadInfo.fileSize)

    // State 3 is the terminal state this function writes itself; a record already in it needs no
    // further work.
    if (downloadInfo.state == 3) return
    // Without a photo size there is nothing to fetch, so the record is closed at once.
    if (!messageObject.hasPhotoSize()) {
        refreshMessage(messageObject)
        updateDownloadState(downloadInfo, 3)
    } else if (!isListenerAttached(messageObject)) {
        downloadThumbnail(messageObject)
        updateDownloadState(downloadInfo, 3)
    } else {
        // The tracker is dropped before attaching, since the diagnostics for this key are not
        // followed past this point.
        DownloadDiagnostics.removeTrackerLater(isDownloadEnabled(), diagKey)
        scheduleAttach(messageObject)
    }
}

private suspend fun DownloadManager.documentInfoCoroutine(info: DownloadInfo) {
    withContext(IssueManager.getOptions().dispatcher()) {
        RecentPlayRepository.markDownloaded(info.documentId, true)
    }
}

private suspend fun DownloadManager.saveDownloadInfoCoroutine(info: DownloadInfo) {
    downloadInfoDao.insertOrUpdate(info)
}

private suspend fun DownloadManager.updateWatchTimeCoroutine(
    info: DownloadInfo,
    time: Long,
) {
    downloadInfoDao.updateWatchTimeByDocumentId(info.documentId, time)
}
