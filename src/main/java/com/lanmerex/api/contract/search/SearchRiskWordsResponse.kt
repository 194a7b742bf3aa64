/*
 * Gson response listing risk-word libraries; the libs list may be null when absent.
 */
package com.lanmerex.api.contract.search

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class SearchRiskWordsResponse(
    @SerializedName("libs")
    val libs: List<SearchRiskWordLibData>? = null
)
