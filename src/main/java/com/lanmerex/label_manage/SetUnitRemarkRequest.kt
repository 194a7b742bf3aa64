/*
 * Request wrapper that carries a single RemarkInfo.
 */
package com.lanmerex.label_manage

data class SetUnitRemarkRequest(
    val remarkInfo: RemarkInfo
)
