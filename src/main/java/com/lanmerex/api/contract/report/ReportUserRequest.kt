/*
 * Request body that nests the reported user under "target" and the reason under "report".
 */
package com.lanmerex.api.contract.report

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ReportUserRequest(
    @SerializedName("target") val target: ReportedUserInfo,
    @SerializedName("report") val report: ReportInfo
)
