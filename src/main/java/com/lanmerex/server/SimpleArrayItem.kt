/*
 * Gson model of an array element described only by its type.
 */
package com.lanmerex.server

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class SimpleArrayItem {
    @SerializedName("type")
    var type: String = ""
}
