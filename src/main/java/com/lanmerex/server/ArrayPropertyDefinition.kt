/*
 * Describes an array-typed property for Gson; items is untyped, so whatever object is assigned is
 * serialized by its own class.
 */
package com.lanmerex.server

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class ArrayPropertyDefinition {
    @SerializedName("type")
    var type: String = ""

    @SerializedName("description")
    var description: String? = null

    @SerializedName("items")
    var items: Any? = null
}
