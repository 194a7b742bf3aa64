/*
 * Holds a profile from JSON: an id, a bot flag, and first and last names.
 */
package com.lanmerex.TmExApp.api.bot.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A missing key keeps its default, so id stays 0 and isBot stays false.
 */
@Keep
data class SimpleUserInfo(
    @SerializedName("id")
    var id: Long? = 0L,

    @SerializedName("is_bot")
    var isBot: Boolean = false,

    @SerializedName("first_name")
    var firstName: String? = "",

    @SerializedName("last_name")
    var lastName: String? = ""
)
