/*
 * Room row that stores one start and end pair per dialog, with dialogId as the sole primary key,
 * so the table holds at most one row per dialog.
 */
package com.lanmerex.feed

import androidx.room.Entity

@Entity(tableName = "feed_video_hold", primaryKeys = ["dialogId"])
data class FeedVideoHold(
  val dialogId: Long,
  val start: Int,
  val end: Int,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is FeedVideoHold) return false

    if (dialogId != other.dialogId) return false
    if (start != other.start) return false
    if (end != other.end) return false

    return true
  }

  override fun hashCode(): Int {
    // Unlike FeedVideoData, all fields count toward equality and the hash.
    var result = dialogId.hashCode()
    result = 31 * result + start.hashCode()
    result = 31 * result + end.hashCode()
    return result
  }
}
