/*
 * Room row for one played document, keyed by documentId. It holds file details, watch position,
 * progress and playback flags, plus a transient MessageObject. That object is rebuilt on each
 * construction from the stored message bytes or, when those are null, from loadMessage by
 * messageId and dialogId.
 */
package com.lanmerex.recentplay

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import app.download.dao.loadMessage
import app.download.dao.MessageConverters
import org.telegram.messenger.MessageObject
import org.telegram.messenger.UserConfig
import org.telegram.tgnet.TLRPC

@Entity(tableName = "recent_play_info")
data class RecentPlayInfo(

    @PrimaryKey val documentId: Long,

    val fileName: String,

    var fileSize: Long,

    var durationMs: Long,

    @ColumnInfo(typeAffinity = ColumnInfo.BLOB) val messageData: ByteArray?,

    val hash: Int,

    var lastWatchTimeMs: Long,

    val messageId: Int,

    val dialogId: Long,

    var curWatchPosMs: Long,

    var progress: Float = 0f,

    var isDownloaded: Boolean,

    var isPlayFinished: Boolean,
) {

    @Ignore
    var messageObject: MessageObject? = null

    /**
     * Runs for every instance, including each row Room reads; a message that cannot be restored
     * leaves messageObject null.
     */
    init {
        if (messageData != null) {
            val message = MessageConverters.toFileOwner(messageData)
            if (message != null) {
                messageObject = MessageObject(UserConfig.selectedAccount, message, false, false)
            }
        } else {
            val message = loadMessage(messageId, dialogId)
            if (message != null) {
                messageObject = MessageObject(UserConfig.selectedAccount, message, false, false)
            }
        }

        messageObject?.forceSeekTo = progress
    }

    /**
     * Equality and hash use documentId only, so records that differ just in position or flags
     * count as equal in sets and maps.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is RecentPlayInfo) return false
        return documentId == other.documentId
    }

    override fun hashCode(): Int {
        return documentId.hashCode()
    }


}
