/*
 * Gson wrapper for a JSON "list" of ChatSelect entries, which is null when missing.
 */
package com.lanmerex.explore.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class ChannelSelectWarp(
    @SerializedName("list")
    val list: List<ChatSelect>? = null
)
