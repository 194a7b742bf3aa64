/*
 * Request for search entries that carries a single withRecoverable flag, sent as JSON.
 */
package com.lanmerex.api.contract.search

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GetSearchEntriesRequest(
    @SerializedName("withRecoverable")
    val withRecoverable: Boolean
)
