/*
 * Room entity storing one row per download-and-forward task, with a status code, a retry counter
 * and a count of pending forwards.
 */
package com.lanmerex.evravio.forward

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "evravio_download_forward_task")
data class EvravioDownloadForwardTask(
    @PrimaryKey
    val taskKey: String,
    var status: Int,
    var retryCount: Int,
    var pendingForwardCount: Int
) {
    /**
     * Codes stored in status; only these four are defined here.
     */
    companion object {
        const val STATUS_DOWNLOADING = 0
        const val STATUS_FORWARDING = 1
        const val STATUS_WAITING_BOT_REPLY = 2
        const val STATUS_FAILED = 3
    }
}
