/*
 * Gson-serialized cache pairing an optional language with optional search entries data, both
 * defaulting to null.
 */
package com.lanmerex.search.manage

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.lanmerex.search.domain.SearchEntriesData

@Keep
data class SearchBotEntriesCache(
    @SerializedName("language")
    val language: String? = null,
    @SerializedName("data")
    val data: SearchEntriesData? = null
)
