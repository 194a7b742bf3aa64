/*
 * Holds the settings for opening a web page, read from JSON by Gson, and turns the numeric mode
 * and type into yes/no checks.
 */
package com.lanmerex.TmExtApp.web.js

import android.text.TextUtils
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class JSOpenWebParam(
    @SerializedName("url")
    var url: String? = "",

    @SerializedName("mode")
    var navMode: Int? = 0,

    @SerializedName("title")
    var title: String? = "",

    @SerializedName("type")
    var openType: Int? = 0
) {
    fun isFullScreen(): Boolean {
        // Only mode 1 gives true; null, 0 or any other number gives false.
        return navMode != null && navMode == NAV_MODE_FULL_SCREEN
    }

    fun isValid(): Boolean {
        // Rejects both a null and an empty url; title is not checked.
        return !TextUtils.isEmpty(url)
    }

    fun openSystemWeb(): Boolean {
        // Only type 1 gives true; null or any other value gives false.
        return openType != null && openType == OPEN_SYSTEM_WEB
    }

    companion object {
        private const val NAV_MODE_FULL_SCREEN = 1
        private const val OPEN_SYSTEM_WEB = 1
    }
}
