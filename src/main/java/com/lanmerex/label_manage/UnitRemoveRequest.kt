/*
 * Request to remove units by id for one bundle type, with its Gson keys set explicitly.
 */
package com.lanmerex.label_manage

import com.google.gson.annotations.SerializedName

class UnitRemoveRequest(
    @SerializedName("bundleType")
    val bundleType: Int,
    @SerializedName("unitIds")
    val unitIds: List<Long>
)
