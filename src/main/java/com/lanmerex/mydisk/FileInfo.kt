/*
 * Holds a file record whose data field carries a Base64-encoded message, and lazily turns it into
 * a MessageObject plus a download flag. buildMessageObject decodes once under a lock and then sets
 * isDownload through buildMessageObjectDownload, which looks up the media id in the current
 * database's download table. Both derived fields are transient, and equality and hashing use only
 * fid.
 */
package com.lanmerex.mydisk

import app.channel.room.TimelineDatabaseHolder
import app.download.dao.MessageConverters
import com.google.android.gms.common.util.Base64Utils
import com.lanmerex.bean.ImgSt
import org.telegram.messenger.MessageObject
import org.telegram.messenger.UserConfig

data class FileInfo(
        val fid: String? = "",
        val msgId: Int,
        val groupId: Long,
        val unitToken: Long,
        val title: String,
        val imgUrl: ImgSt?,
        val description: String,
        val filename: String,
        val link: String,
        val author: String?,
        var data: String?,
        val msgType: Int = 0,
        val ct: Long?,
        val stat: Int = 0,
        val sortIdx: Long = 0,
) {

    /**
     * Null until buildMessageObject succeeds; stays null when data is null or fails to decode,
     * because the exception is swallowed.
     */
    @Transient
    var messageObject: MessageObject? = null

    /**
     * True only when a download record exists for the message's media id and reports downloaded.
     */
    @Transient
    var isDownload = false

    /**
     * If already built, the download flag is re-checked only when download is true; a fresh build
     * always checks it.
     */
    fun buildMessageObject(download: Boolean = false) {
        if (null != messageObject) {
            if (download) {
                buildMessageObjectDownload()
            }
            return
        }
        synchronized(this) {
            // Second check inside the lock keeps concurrent callers from building twice.
            if (null != messageObject) {
                return
            }
            try {
                // A null data throws here and is caught below, leaving messageObject null.
                val decode = Base64Utils.decode(data!!)
                val messageOwner = MessageConverters.toFileOwner(decode)
                messageObject = MessageObject(UserConfig.selectedAccount, messageOwner, null as MessageObject?, false, false)
                buildMessageObjectDownload()
            } catch (ignored: Throwable) {
            }
        }
    }

    fun buildMessageObjectDownload() {
        try {
            val messageObject =
                messageObject ?: run {
                    isDownload = false
                    return
                }
            val documentId = messageObject.getMediaId()
            // A null media id is looked up as 0L.
            val downloadInfo = TimelineDatabaseHolder.getCurrentDatabase().downloadInfoDao().queryByDocumentId(documentId ?: 0L)
            isDownload = downloadInfo?.isDownloaded() == true
        } catch (ignored: Throwable) {
            isDownload = false
        }
    }

    /**
     * Records with the same fid compare equal even if their other fields differ.
     */
    override fun equals(other: Any?): Boolean {
        return other is FileInfo && other.fid == fid;
    }

    override fun hashCode(): Int {
        // With a null fid, the hash falls back to Any's identity-based hash.
        return fid?.hashCode() ?: super.hashCode();
    }
}
