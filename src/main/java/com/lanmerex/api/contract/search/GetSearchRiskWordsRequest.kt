/*
 * Request for risk words that sends its integer values in the "libs" array.
 */
package com.lanmerex.api.contract.search

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GetSearchRiskWordsRequest(
    @SerializedName("libs")
    val libs: MutableList<Int>
)
