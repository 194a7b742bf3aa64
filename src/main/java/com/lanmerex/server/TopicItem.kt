/*
 * Gson model of an object schema for topic items, with properties, required names and an
 * extra-keys flag.
 */
package com.lanmerex.server

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops code shrinking from renaming fields that Gson reaches by reflection.
 */
@Keep
class TopicItem {
    @SerializedName("type")
    var type: String = ""

    @SerializedName("properties")
    var properties: TopicProperties? = null

    @SerializedName("required")
    var required: List<String>? = null

    @SerializedName("additionalProperties")
    var additionalProperties: Boolean = false
}
