/*
 * Gson request body carrying the Long ids of search entries to update.
 */
package com.lanmerex.api.contract.search

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class UpdateSearchEntriesRequest(
    @SerializedName("ids")
    val ids: List<Long>
)
