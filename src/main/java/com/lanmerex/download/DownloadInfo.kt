/*
 * Stores one downloaded or queued Telegram document as a Room row in the download_info table, with
 * its file details, stored state, watch time and optional serialized message bytes. When an
 * instance is built it creates a MessageObject, either from the stored bytes or by loading the
 * message through mid and dialogId. downloadState combines the stored state with DownloadManager's
 * live loading check. mediaType sorts the file into an integer category using message flags first
 * and the MIME string second. Equality and hashing use only documentId, so collections treat rows
 * for the same document as one entry.
 */
package com.lanmerex.download

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import app.download.dao.loadMessage
import app.download.dao.MessageConverters
import org.telegram.messenger.MessageObject
import org.telegram.messenger.UserConfig

@Entity(tableName = "download_info")
@TypeConverters(MessageConverters::class)
data class DownloadInfo(
    @PrimaryKey
    val documentId: Long,
    val fileName: String,
    var filePath: String,
    var fileSize: Long,
    var fileMime: String,
    var duration: Long,
    @ColumnInfo(typeAffinity = ColumnInfo.BLOB)
    val messageData: ByteArray?,
    val hash: Int,
    var state: Int,
    val date: Long,
    var watchTime: Long,

    // used to load the message when no message data is stored
    val mid: Int,
    val dialogId: Long,

    @ColumnInfo(defaultValue = "publicFolder")
    var privateFlag: String,

    @ColumnInfo(defaultValue = "-1", name = "waitDownloadOrder")
    var waitDownloadOrder: Int = -1,
) {
    @Ignore
    var currentDownloadedSize: Long = 0L

    @Ignore
    var messageObject: MessageObject? = try {
        messageData?. let {
            MessageObject(UserConfig.selectedAccount, MessageConverters.toFileOwner(it), false, true)
        } ?: let {
            val message = loadMessage(mid, dialogId)
            MessageObject(UserConfig.selectedAccount, message, false, true)
        }
    }   catch (e: Exception) {
        null
    }

    fun isDownloaded(): Boolean {
        return state == 1
    }

    /**
     * Only documentId counts, so two rows with different state or paths are still equal;
     * DownloadQueue's contains and indexOf depend on this.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is DownloadInfo && documentId == other.documentId
    }

    override fun hashCode(): Int {
        return documentId.hashCode()
    }

    // 0 = not downloaded, 1 = downloading, 2 = downloaded
    fun downloadState(): Int {
        // Stored state 1 reports 2, and so does any other value except 0 and 2; for 0 or 2 the
        // result is 1 while DownloadManager is loading the message, else 0, so state 2 with no
        // active load reports 0.
        return when (state) {
            0, 2 -> if (isDownloading()) 1 else 0
            else -> 2
        }
    }

    fun isDownloading(): Boolean {
        return messageObject?. takeIf {
            DownloadManager.getInstance().isLoadingMessage(it)
        } != null
    }

    /**
     * The checks run in order: music, voice, video, image, then exact MIME matches. isFile
     * switches the video and image tests from message flags to MIME prefixes, so a non-GIF
     * "video/mp4" with isFile true returns 2.
     */
    fun mediaType(isFile: Boolean = false): Int {
        messageObject ?. let {
            if (it.isMusic) {
                return 6
            } else if (it.isVoice) {
                return 7
            } else if (if (isFile) !it.isNewGif && fileMime.startsWith("video") else it.isVideo || it.isRoundVideo) {
                return 2
            }
        }
        if (if (isFile) fileMime.startsWith("image") else (null != messageObject && messageObject!!.type == 1)) {
            return 1
        }
        when(fileMime) {
            "application/vnd.ms-excel", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet" -> {
                return 3
            }

            "application/pdf" -> {
                return 4
            }

            "text/plain" -> {
                return 5
            }

            "application/vnd.ms-powerpoint", "application/vnd.openxmlformats-officedocument.presentationml.presentation" -> {
                return 8
            }

            else -> {
                return 0
            }
        }
    }

    override fun toString(): String {
        return "DownloadInfo: fileName = $fileName state = $state documentId = $documentId waitDownloadOrder = $waitDownloadOrder"
    }
}
