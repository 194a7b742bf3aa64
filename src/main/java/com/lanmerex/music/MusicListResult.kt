/*
 * Gson result carrying a folder id, its FileInfo entries and a version; the transient lightFiles
 * set is skipped by Gson and starts null.
 */
package com.lanmerex.music

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.lanmerex.mydisk.FileInfo

@Keep
data class MusicListResult(
    @SerializedName("folderId")
    val folderId: String?,
    @SerializedName("files")
    val files: List<FileInfo>?,
    @SerializedName("ver")
    var ver: String?
) {
    @Transient
    var lightFiles: LinkedHashSet<LightFileInfo>? = null
}
