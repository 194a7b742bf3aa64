/*
 * Holds the chat id and cache flag that Gson reads from JSON, and checks that a chat id is
 * present.
 */
package com.lanmerex.TmExtApp.web.js

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class JSGetChatUserRightsParam(
    @SerializedName("chat_id")
    var chatId: Long? = 0,

    @SerializedName("only_cache")
    var onlyCache: Boolean? = false,
) {
    fun isValid(): Boolean {
        // An explicit JSON null leaves chatId null, which fails here, but a chatId of 0 still
        // counts as valid.
        if (chatId == null) {
            return false
        }
        return true
    }
}
