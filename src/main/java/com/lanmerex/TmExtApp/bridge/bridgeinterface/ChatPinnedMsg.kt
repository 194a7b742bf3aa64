/*
 * Gson-mapped entry for one message, read from the JSON keys id, text and type.
 */
package com.lanmerex.TmExtApp.bridge.bridgeinterface

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ChatPinnedMsg(
    @SerializedName("id") var msgId: Int?,
    @SerializedName("text") var msgText: String? = "",
    @SerializedName("type") var msgType: Int? = 0,
)
