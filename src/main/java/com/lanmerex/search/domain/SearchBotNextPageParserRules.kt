/*
 * Gson-mapped rules for a search bot's next-page control: title and payload substrings to match or
 * block, plus a flag. Every field has a default, so a missing key keeps it.
 */
package com.lanmerex.search.domain

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class SearchBotNextPageParserRules(
    @SerializedName("titleContains")
    val titleContains: List<String> = emptyList(),
    @SerializedName("payloadContains")
    val payloadContains: List<String> = emptyList(),
    @SerializedName("blockedTitleContains")
    val blockedTitleContains: List<String> = emptyList(),
    @SerializedName("blockedPayloadContains")
    val blockedPayloadContains: List<String> = emptyList(),
    @SerializedName("blocksLinkControls")
    val blocksLinkControls: Boolean = false,
)
