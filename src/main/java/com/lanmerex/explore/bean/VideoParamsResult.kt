/*
 * Gson-mapped page of video files, with a flag and an id for fetching the next page.
 */
package com.lanmerex.explore.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.lanmerex.mydisk.FileInfo

@Keep
data class VideoParamsResult(
    @SerializedName("files")
    val files: List<FileInfo>?,
    @SerializedName("hasMore")
    val hasMore: Boolean,
    @SerializedName("nextId")
    val nextId: String?
)
