/*
 * Gson model of a single scalar property: its type and an optional description.
 */
package com.lanmerex.server

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class PropertyDefinition {
    @SerializedName("type")
    var type: String = ""

    @SerializedName("description")
    var description: String? = null
}
