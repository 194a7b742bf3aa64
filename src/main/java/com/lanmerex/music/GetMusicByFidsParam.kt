/*
 * Gson-serialized request naming a folder, its file ids and a version; only ver is reassignable.
 */
package com.lanmerex.music

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GetMusicByFidsParam(
    @SerializedName("folderId")
    val folderId: String?,
    @SerializedName("fileIds")
    val fileIds: List<String>?,
    @SerializedName("ver")
    var ver: String?
)
