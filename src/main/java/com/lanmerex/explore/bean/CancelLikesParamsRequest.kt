/*
 * Gson request body that sends file id strings under the "fileIds" key.
 */
package com.lanmerex.explore.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CancelLikesParamsRequest(
    @SerializedName("fileIds")
    val fileIds: List<String>,
)
