/*
 * Request naming a ban type and the unitId it applies to.
 */
package com.lanmerex.label_manage

data class CloseBanUserRequest(
    val banType: Int,
    val unitId: Long
)
