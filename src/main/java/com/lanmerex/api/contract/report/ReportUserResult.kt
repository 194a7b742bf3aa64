/*
 * Outcome of a report call, reduced to a single "success" flag.
 */
package com.lanmerex.api.contract.report

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ReportUserResult(
    @SerializedName("success") val success: Boolean
)
