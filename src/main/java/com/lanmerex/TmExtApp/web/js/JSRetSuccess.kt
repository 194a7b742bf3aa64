/*
 * Result object whose ret field is written as "ret" and holds 0 unless set.
 */
package com.lanmerex.TmExtApp.web.js

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class JSRetSuccess(
    @SerializedName("ret")
    var ret: Int = 0
)
