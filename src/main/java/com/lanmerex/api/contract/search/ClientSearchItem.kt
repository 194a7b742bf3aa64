/*
 * One search result row that Gson maps from the JSON keys in the annotations, describing an item
 * and the source it came from.
 */
package com.lanmerex.api.contract.search

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Only sourceId may be null; Kotlin callers who omit it must pass memberCount by name, because
 * memberCount follows that defaulted parameter.
 */
@Keep
data class ClientSearchItem(
    @SerializedName("itemType")
    val itemType: Int,
    @SerializedName("itemId")
    val itemId: Long,
    @SerializedName("itemName")
    val itemName: String,
    @SerializedName("itemLinkname")
    val itemLinkname: String,
    @SerializedName("message")
    val message: String,
    @SerializedName("sourceName")
    val sourceName: String,
    @SerializedName("sourceLinkname")
    val sourceLinkname: String,
    @SerializedName("sourceId")
    val sourceId: Int? = null,
    @SerializedName("memberCount")
    val memberCount: Long,
)
