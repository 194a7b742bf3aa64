/*
 * Gson body carrying a rule's local index, optional rule id, recommend value and mask words, under
 * the same keys ShieldPlan uses.
 */
package com.lanmerex.shield.bean

import com.google.gson.annotations.SerializedName

class UpdateWordRequest(
    @field:SerializedName("idx")
    val localId: Int,
    @field:SerializedName("ruleId")
    val id: Int? = null,
    @field:SerializedName("recommend")
    val recommend: Int? = null,
    @field:SerializedName("maskwords")
    val maskWords: List<String>? = null
)
