/*
 * Holds a token with user and bot details, both as SimpleUserInfo, which Gson reads from the keys
 * token, user and bot.
 */
package com.lanmerex.TmExApp.api.bot.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * With no defaults, Kotlin callers must pass all three values.
 */
@Keep
data class CyvoRoInfo(
    @SerializedName("token")
    var token: String?,

    @SerializedName("user")
    var userInfo: SimpleUserInfo?,

    @SerializedName("bot")
    var botInfo: SimpleUserInfo?
)
