/*
 * Gson body pairing a rule's local index with its optional rule id and status.
 */
package com.lanmerex.shield.bean

import com.google.gson.annotations.SerializedName

class UpdateChangeRequest(
    @field:SerializedName("idx")
    val localId: Int,
    @field:SerializedName("ruleId")
    val ruleId: Int? = null,
    @field:SerializedName("status")
    val status: Int? = null
)
