/*
 * Deletes the given list of download records through the manager's download DAO in one call.
 */
package com.lanmerex.download

import kotlinx.coroutines.CoroutineScope

internal class DeleteListTask(
    val manager: DownloadManager,
    val list: List<DownloadInfo>,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        manager.downloadInfoDao.deleteList(list)
    }
}
