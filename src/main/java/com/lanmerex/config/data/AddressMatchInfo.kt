/*
 * Gson-mapped pair of an optional chain id and regex, both null when absent.
 */
package com.lanmerex.config.data

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class AddressMatchInfo(
    @SerializedName("chainId")
    var chainId: Long? = null,
    @SerializedName("regex")
    var regex: String? = null,
)
