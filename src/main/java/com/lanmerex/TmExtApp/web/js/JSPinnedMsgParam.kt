/*
 * Holds the chat id that Gson reads from JSON; nothing here rejects a null chatId.
 */
package com.lanmerex.TmExtApp.web.js

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class JSPinnedMsgParam(
    @SerializedName("chat_id")
    var chatId: Long? = 0,
)
