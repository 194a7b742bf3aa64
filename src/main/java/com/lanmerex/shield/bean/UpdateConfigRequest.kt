/*
 * Gson body wrapping an optional mask configuration under "maskwordConf".
 */
package com.lanmerex.shield.bean

import com.google.gson.annotations.SerializedName

class UpdateConfigRequest(
    @field:SerializedName("maskwordConf")
    val maskWorkConfSt: MaskWorkConfSt? = null
)
