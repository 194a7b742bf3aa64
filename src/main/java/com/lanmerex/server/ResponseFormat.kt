/*
 * Gson model of a response format; jsonSchema is read and written under the key json_schema.
 */
package com.lanmerex.server

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class ResponseFormat {
    @SerializedName("type")
    var type: String = ""

    @SerializedName("json_schema")
    var jsonSchema: JsonSchemaDefinition? = null
}
