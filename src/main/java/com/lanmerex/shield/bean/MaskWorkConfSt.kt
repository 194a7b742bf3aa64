/*
 * Gson body holding a mask type and an integer enable value.
 */
package com.lanmerex.shield.bean

import com.google.gson.annotations.SerializedName

class MaskWorkConfSt(
    @field:SerializedName("maskType")
    val maskType: Int? = null,
    @field:SerializedName("enable")
    val enable: Int? = null
)
