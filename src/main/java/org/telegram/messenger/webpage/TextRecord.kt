/*
 * Room row that stores the texts as one JSON string, looked up by a caller-supplied cache_key
 * rather than a generated one.
 */
package org.telegram.messenger.webpage

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "text_records")
data class TextRecord(
  @PrimaryKey(autoGenerate = false)
  @ColumnInfo(name = "cache_key")
  val cacheKey: String,

  @ColumnInfo(name = "texts")
  val textsJson: String  // 存储文本的 JSON 字符串
)
