/*
 * Gson form of one risk-word library: lib number, version, and keyword lists keyed by language,
 * possibly null.
 */
package com.lanmerex.api.contract.search

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class SearchRiskWordLibData(
    @SerializedName("lib")
    val lib: Int,
    @SerializedName("version")
    val version: Int,
    @SerializedName("keywordsByLang")
    val keywordsByLang: Map<String, List<String>>? = null
)
