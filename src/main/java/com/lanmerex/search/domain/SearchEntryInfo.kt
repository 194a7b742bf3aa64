/*
 * Describes one search entry by numeric id, name, bot username, integer source and optional parser
 * rules.
 */
package com.lanmerex.search.domain

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Only parserRules is optional, and it stays null when its key is absent.
 */
@Keep
data class SearchEntryInfo(
    @SerializedName("id")
    val id: Long,
    @SerializedName("name")
    val name: String,
    @SerializedName("botUsername")
    val botUsername: String,
    @SerializedName("source")
    val source: Int,
    @SerializedName("parserRules")
    val parserRules: SearchBotParserRules? = null,
)
