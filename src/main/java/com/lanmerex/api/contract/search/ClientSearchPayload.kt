/*
 * Wraps the list of search result items under the "items" key.
 */
package com.lanmerex.api.contract.search

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ClientSearchPayload(
    @SerializedName("items")
    val items: List<ClientSearchItem>
)
