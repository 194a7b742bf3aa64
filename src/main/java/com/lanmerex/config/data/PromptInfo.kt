/*
 * Holds a prompt template with its default map and translator id; instances are equal only when
 * all four fields match, with default compared entry by entry.
 */
package com.lanmerex.config.data

import com.google.gson.annotations.SerializedName

class PromptInfo {

    @SerializedName("id")
    var id: Int = 0
    @SerializedName("template")
    var template: String? = null
    @SerializedName("default")
    var default: Map<String, String>? = null
    @SerializedName("translatorId")
    var translatorId: Int = 0




    override fun equals(other: Any?): Boolean {
        return other is PromptInfo
                && id == other.id
                && template == other.template
                && default == other.default
                && translatorId == other.translatorId
    }
}
