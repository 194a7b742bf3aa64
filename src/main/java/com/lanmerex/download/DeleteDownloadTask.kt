/*
 * Removes one download entirely on the IO dispatcher from IssueManager options: it deletes the
 * file on disk, then the database record by document id, then clears the downloaded flag in recent
 * play.
 */
package com.lanmerex.download

import app.dialog.sync.IssueManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import app.recentplay.RecentPlayRepository
import util.FileUtils

internal class DeleteDownloadTask(
    val info: DownloadInfo,
    val manager: DownloadManager,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val dispatcher = IssueManager.options.ioDispatcher
        withContext(dispatcher) {
            FileUtils.deleteFile(info.filePath)
            manager.downloadInfoDao.deleteByDocumentId(info.documentId)
            RecentPlayRepository.markDownloaded(info.documentId, false)
        }
    }
}
