/*
 * Request that removes search entries, identified by the Long values in "ids".
 */
package com.lanmerex.api.contract.search

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RemoveSearchEntriesRequest(
    @SerializedName("ids")
    val ids: MutableList<Long>
)
