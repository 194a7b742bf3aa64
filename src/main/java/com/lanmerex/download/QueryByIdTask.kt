package com.lanmerex.download

import kotlinx.coroutines.CoroutineScope

internal class QueryByIdTask(
    val manager: DownloadManager,
    val documentId: Long?,
) {
    /**
     * Returns null when no record matches or there is no id.
     */
    suspend operator fun invoke(scope: CoroutineScope): DownloadInfo? {
        return manager.downloadInfoDao.queryByDocumentId(documentId ?: return null)
    }
}
