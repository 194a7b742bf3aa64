/*
 * Gson response holding FileInfo entries, a nextId string and a version; hasMore reads false
 * whenever it is not supplied.
 */
package com.lanmerex.music

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.lanmerex.mydisk.FileInfo

@Keep
data class GetMusicResult(
    @SerializedName("files")
    val files: List<FileInfo>?,
    @SerializedName("nextId")
    val nextId: String?,
    @SerializedName("hasMore")
    val hasMore: Boolean = false,
    @SerializedName("ver")
    var ver: String?
)
