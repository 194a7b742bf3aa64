/*
 * Inserts or updates a whole list of download records through the manager's DAO.
 */
package com.lanmerex.download

import kotlinx.coroutines.CoroutineScope

internal class InsertListTask(
    val manager: DownloadManager,
    val list: List<DownloadInfo>,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        manager.downloadInfoDao.insertOrUpdate(list)
    }
}
