/*
 * Gson body carrying a rule's local index, its optional rule id and its EntitySt target set.
 */
package com.lanmerex.shield.bean

import com.google.gson.annotations.SerializedName

class UpdateDialogsRequest(
    @field:SerializedName("idx")
    val localId: Int,
    @field:SerializedName("ruleId")
    val id: Int? = null,
    @field:SerializedName("entityInfo")
    val entitySt: EntitySt? = null
)
