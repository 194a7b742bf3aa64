/*
 * Request body that pairs a ban type with the unit to ban.
 */
package com.lanmerex.label_manage

data class SetBanUserRequest(
    val banType: Int,
    val unit: BannedUnitInfo
)
