/*
 * Response envelope whose "data" object carries the outcome of the report.
 */
package com.lanmerex.api.contract.report

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ReportUserResponse(
    @SerializedName("data")
    val data: ReportUserResult
)
