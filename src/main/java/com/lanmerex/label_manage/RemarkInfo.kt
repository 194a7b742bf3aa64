/*
 * Remark data for one unit, with every field nullable and defaulted.
 */
package com.lanmerex.label_manage

data class RemarkInfo(
    val id: Long? = 0,
    val name: String? = "",
    val unitType: Int? = 0,
    val remarkName: String? = ""
)
