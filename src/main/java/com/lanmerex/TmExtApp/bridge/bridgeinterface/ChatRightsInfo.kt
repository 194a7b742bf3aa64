/*
 * Gson-mapped holder of three nullable flags read from is_bot_in_group, is_admin and
 * has_add_bot_admin; a Kotlin constructor call defaults each to false.
 */
package com.lanmerex.TmExtApp.bridge.bridgeinterface

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ChatRightsInfo(
    @SerializedName("is_bot_in_group") var isBotInChat: Boolean? = false,
    @SerializedName("is_admin") var isAdmin: Boolean? = false,
    @SerializedName("has_add_bot_admin") var hasAddAdminRight: Boolean? = false,
)
