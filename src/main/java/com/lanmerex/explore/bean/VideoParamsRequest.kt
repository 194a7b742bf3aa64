/*
 * Request carrying an optional fromId and a limit; @Keep keeps it through shrinking.
 */
package com.lanmerex.explore.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class VideoParamsRequest(

    @SerializedName("fromId")
    val fromId: String?,

    @SerializedName("limit")
    val limit: Int

)
