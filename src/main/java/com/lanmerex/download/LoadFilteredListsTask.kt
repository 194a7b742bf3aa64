/*
 * Resets the manager's lastSuccessNotifyTime to zero and then reads the downloaded, not-downloaded
 * and waiting lists from the DAO. Records without a message are dropped from each list. The three
 * lists are returned as a Triple in exactly that order.
 */
package com.lanmerex.download

import kotlinx.coroutines.CoroutineScope

internal class LoadFilteredListsTask(
    val manager: DownloadManager,
) {
    suspend operator fun invoke(
        scope: CoroutineScope
    ): Triple<List<DownloadInfo>, List<DownloadInfo>, List<DownloadInfo>> {
        with(manager) { lastSuccessNotifyTime = 0L }
        // Keep only records that still have a message attached
        val downloaded = manager.downloadInfoDao.downloadedList.filter { it.messageObject != null }
        val unDownloaded = manager.downloadInfoDao.unDownloadList.filter { it.messageObject != null }
        val waiting = manager.downloadInfoDao.waitDownloadList.filter { it.messageObject != null }
        return Triple(downloaded, unDownloaded, waiting)
    }
}
