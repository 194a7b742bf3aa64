/*
 * Gson model of an object schema: its properties, the required property names and whether extra
 * keys are allowed.
 */
package com.lanmerex.server

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class SchemaDefinition {
    @SerializedName("type")
    var type: String = ""

    @SerializedName("properties")
    var properties: SchemaProperties? = null

    @SerializedName("required")
    var required: List<String>? = null

    /**
     * Stays false unless the JSON sets it.
     */
    @SerializedName("additionalProperties")
    var additionalProperties: Boolean = false
}
