/*
 * Holds one Gson-mapped list of substrings under the key hitButtonContains, empty by default.
 */
package com.lanmerex.search.domain

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SearchBotVerifiedParserRules(
    @SerializedName("hitButtonContains")
    val hitButtonContains: List<String> = emptyList(),
)
