/*
 * Removes only the download record for the info's document id, and unlike DeleteDownloadTask it
 * makes no file deletion or recent-play call.
 */
package com.lanmerex.download

import kotlinx.coroutines.CoroutineScope

internal class DeleteRecordTask(
    val manager: DownloadManager,
    val info: DownloadInfo,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        manager.downloadInfoDao.deleteByDocumentId(info.documentId)
    }
}
