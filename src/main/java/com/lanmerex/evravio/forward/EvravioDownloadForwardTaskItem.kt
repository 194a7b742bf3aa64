/*
 * Room entity for one message of a task, tied to its parent row by taskKey and ordered within it
 * by messageOrder, with its download status and local path.
 */
package com.lanmerex.evravio.forward

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "evravio_download_forward_task_item")
data class EvravioDownloadForwardTaskItem(
    @PrimaryKey
    val itemKey: String,
    val taskKey: String,
    val messageKey: String,
    val documentId: Long,
    val attachFileName: String,
    var localPath: String,
    var status: Int,
    val messageData: ByteArray,
    val messageHash: Int,
    val messageOrder: Int
) {
    /**
     * Codes stored in status.
     */
    companion object {
        const val STATUS_PENDING = 0
        const val STATUS_DOWNLOADING = 1
        const val STATUS_DOWNLOADED = 2
        const val STATUS_FAILED = 3
    }
}
