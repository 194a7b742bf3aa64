/*
 * Wraps FileInfo entries from Gson; lightFiles is @Transient, so Gson ignores it and it starts
 * null.
 */
package com.lanmerex.music

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.lanmerex.mydisk.FileInfo

@Keep
data class MusicFileResult(
    @SerializedName("files")
    val files: List<FileInfo>?
) {
    @Transient
    var lightFiles: LinkedHashSet<LightFileInfo>? = null
}
