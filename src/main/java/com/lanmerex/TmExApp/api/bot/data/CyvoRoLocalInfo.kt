/*
 * Wraps a CyvoRoInfo result for local storage and adds a bot id, a write time and a validity
 * period under short JSON keys.
 */
package com.lanmerex.TmExApp.api.bot.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every field has a default, so Gson can use the no-argument constructor and keep defaults for
 * missing keys.
 */
@Keep
data class CyvoRoLocalInfo(
    @SerializedName("token")
    var token: String? = "",

    @SerializedName("ori_auth_ret")
    var oriCyvoRoData: CyvoRoInfo? = null,

    @SerializedName("bot_id")
    var botId: Long? = 0,

    @SerializedName("ct")
    var writeTime: Long? = 0,

    @SerializedName("validity_period")
    var validityPeriod: Long = 0
)
