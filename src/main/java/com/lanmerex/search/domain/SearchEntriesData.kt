/*
 * Holds Gson-mapped active and recoverable search entries, together with a count limit and a
 * revision number.
 */
package com.lanmerex.search.domain

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keys missing from the JSON fall back to empty lists, a maxActiveCount of 20 and a revision of 0.
 */
@Keep
data class SearchEntriesData(
    @SerializedName("activeEntries")
    val activeEntries: List<SearchEntryInfo> = emptyList(),
    @SerializedName("recoverableEntries")
    val recoverableEntries: List<SearchEntryInfo> = emptyList(),
    @SerializedName("maxActiveCount")
    val maxActiveCount: Int = 20,
    @SerializedName("revision")
    val revision: Long = 0L,
)
