/*
 * Holds a bot's numeric id and username, which Gson reads from the JSON keys bot_id and username.
 */
package com.lanmerex.TmExApp.api.bot.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BotInfo(
    @SerializedName("bot_id")
    var botId: Long? = 0L,

    @SerializedName("username")
    var botName: String? = null

)
