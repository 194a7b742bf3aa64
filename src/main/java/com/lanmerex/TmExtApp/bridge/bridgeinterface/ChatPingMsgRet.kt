/*
 * Gson-mapped result pairing the JSON key chat_id with a list of pinned-message entries.
 */
package com.lanmerex.TmExtApp.bridge.bridgeinterface

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ChatPingMsgRet(
    @SerializedName("chat_id") var chatId: Long?,
    @SerializedName("list") var list: List<ChatPinnedMsg>,
)
