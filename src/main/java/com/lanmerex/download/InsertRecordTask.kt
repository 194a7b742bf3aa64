/*
 * Inserts or updates one download record read from a Ref.ObjectRef, so whatever the ref holds when
 * the task runs is the record that gets stored.
 */
package com.lanmerex.download

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

internal class InsertRecordTask(
    val manager: DownloadManager,
    val item: Ref.ObjectRef<DownloadInfo>,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        manager.downloadInfoDao.insertOrUpdate(item.element)
    }
}
