/*
 * Named JSON Schema wrapper mapped by Gson, pairing a strict flag with the schema body.
 */
package com.lanmerex.server

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class JsonSchemaDefinition {
    @SerializedName("name")
    var name: String = ""

    @SerializedName("strict")
    var strict: Boolean = false

    @SerializedName("schema")
    var schema: SchemaDefinition? = null
}
