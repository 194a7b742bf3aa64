/*
 * Holds Gson-mapped lists of URL hosts to allow or block, plus substrings to block in URL queries,
 * entity text and context text.
 */
package com.lanmerex.search.domain

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor and keys missing from
 * the JSON leave empty lists.
 */
@Keep
data class SearchBotResultParserRules(
    @SerializedName("allowedUrlHosts")
    val allowedUrlHosts: List<String> = emptyList(),
    @SerializedName("blockedUrlHosts")
    val blockedUrlHosts: List<String> = emptyList(),
    @SerializedName("blockedUrlQueryContains")
    val blockedUrlQueryContains: List<String> = emptyList(),
    @SerializedName("blockedEntityTextContains")
    val blockedEntityTextContains: List<String> = emptyList(),
    @SerializedName("blockedContextTextContains")
    val blockedContextTextContains: List<String> = emptyList(),
)
