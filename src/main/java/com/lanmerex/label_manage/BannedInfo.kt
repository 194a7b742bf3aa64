/*
 * Groups a ban type with its list of BannedUnitInfo entries, each of which also carries its own
 * banType.
 */
package com.lanmerex.label_manage

data class BannedInfo(
    val banType: Int,
    val bannedUnitList: List<BannedUnitInfo>
)
