/*
 * Room row for one feed video, keyed by message id plus channel id, holding watch state, date,
 * duration, size, dimensions and optional message bytes. On construction, init builds a
 * MessageObject for the selected account from the stored bytes through
 * MessageConverters.toFileOwner, or, when no bytes are stored, from loadMessage with the same key
 * pair. Either path leaves messageObject null when it gets no message back.
 */
package com.lanmerex.feed

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import app.download.dao.loadMessage
import app.download.dao.MessageConverters
import org.telegram.messenger.MessageObject
import org.telegram.messenger.UserConfig

@Entity(tableName = "feed_video_data", primaryKeys = ["mid", "channelId"])
data class FeedVideoData(
  val mid: Int,
  val channelId: Long,
  val isWatched: Boolean,
  val date: Int = -1,
  @ColumnInfo(typeAffinity = ColumnInfo.BLOB)
  val messageData: ByteArray?,
  val durations: Long,
  val width: Int,
  val height: Int,
  val isVertical: Boolean,
  @ColumnInfo(name = "size", defaultValue = "0")
  var size: Long = 0,
) {

  /**
   * Room does not persist this field; init fills it again each time a row is built.
   */
  @Ignore
  var messageObject: MessageObject? = null

  init {
    // Rebuild the message from the stored bytes, or look it up by id when nothing is stored
    messageObject =
      if (messageData != null) {
        val message = MessageConverters.toFileOwner(messageData)

        if (message != null)
          MessageObject(UserConfig.selectedAccount, message, false, false)
        else
          null
      } else {
        val message = loadMessage(mid, channelId)

        if (message != null)
          MessageObject(UserConfig.selectedAccount, message, false, false)
        else
          null
      }
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is FeedVideoData) return false

    // Only the primary key pair is compared, so rows that differ in watch state or bytes are still
    // equal.
    if (mid != other.mid || channelId != other.channelId) return false

    return true
  }

  override fun hashCode(): Int {
    var result = mid
    result = 31 * result + channelId.hashCode()
    return result
  }
}
