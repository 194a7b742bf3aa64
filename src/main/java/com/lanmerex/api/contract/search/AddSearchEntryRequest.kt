/*
 * Request to add a search entry by name and botUsername, where id defaults to null when the caller
 * leaves it out.
 */
package com.lanmerex.api.contract.search

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AddSearchEntryRequest(
    @SerializedName("name") val name: String,
    @SerializedName("botUsername") val botUsername: String,
    @SerializedName("id") val id: Long? = null
)
