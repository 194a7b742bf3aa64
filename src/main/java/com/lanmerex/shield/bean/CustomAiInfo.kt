/*
 * Holds one custom AI entry for Gson under the listed keys. equals matches on name alone, while
 * equalsFull checks all four fields.
 */
package com.lanmerex.shield.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class CustomAiInfo {

    companion object

    @SerializedName("aiType")
    var aiType: Int? = -1

    @SerializedName("name")
    var name: String? = ""

    @SerializedName("description")
    var description: String? = ""

    @SerializedName("enable")
    var enable: Boolean? = false


    /**
     * Builds a new instance with the same field values. Every field is a nullable Int, String or
     * Boolean, so the copy holds no shared mutable state.
     */
    fun copy(): CustomAiInfo {
        return CustomAiInfo().also {
            it.aiType = aiType
            it.name = name
            it.description = description
            it.enable = enable
        }
    }


    // Identity is the name only; equalsFull compares every field
    override fun equals(other: Any?): Boolean {
        return other is CustomAiInfo && other.name == name
    }

    fun equalsFull(other: CustomAiInfo): Boolean {
        return other.aiType == aiType && other.name == name && other.description == description && other.enable == enable
    }

    /**
     * Makes the same comparison as the typed overload, but returns false for null or for any
     * object that is not a CustomAiInfo.
     */
    fun equalsFull(o: Any?): Boolean {
        return o is CustomAiInfo && o.aiType == aiType && o.name == name && o.description == description && o.enable == enable
    }
}
