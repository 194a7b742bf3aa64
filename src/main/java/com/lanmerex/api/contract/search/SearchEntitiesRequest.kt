/*
 * Gson request body for an entity search; paging defaults to offset 0 and limit 20, the first 20
 * results, when not set.
 */
package com.lanmerex.api.contract.search

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class SearchEntitiesRequest(
    @SerializedName("query")
    val query: String,
    @SerializedName("queryId")


    val queryId: String,
    @SerializedName("payload")
    val payload: ClientSearchPayload,
    @SerializedName("offset")
    val offset: Long = 0,
    @SerializedName("limit")
    val limit: Long = 20
)
