/*
 * Groups the optional result, next-page and verified rules parsed from JSON.
 * resolveWithLocalDefault fills each missing part on its own from SearchBotRules.rules; e.g. JSON
 * with only result keeps it and takes the local nextPage and verified.
 */
package com.lanmerex.search.domain

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import app.search2.SearchBotRules

@Keep
data class SearchBotParserRules(
    @SerializedName("result")
    val result: SearchBotResultParserRules? = null,
    @SerializedName("nextPage")
    val nextPage: SearchBotNextPageParserRules? = null,
    @SerializedName("verified")
    val verified: SearchBotVerifiedParserRules? = null,
) {
    fun resolveWithLocalDefault(): SearchBotParserRules {
        return SearchBotParserRules(
            result = result ?: SearchBotRules.rules.result,
            nextPage = nextPage ?: SearchBotRules.rules.nextPage,
            verified = verified ?: SearchBotRules.rules.verified,
        )
    }
}
