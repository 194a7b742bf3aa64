/*
 * One banned unit that can be passed to AccountUserCache as a UserRef, with id and unitToken
 * backing its two overridden properties.
 */
package com.lanmerex.label_manage

import adapter.concat.AccountUserCache

data class BannedUnitInfo(
    val id: Long,
    val unitToken: Long,
    val name: String,
    val unitType: Int,
    val banType: Int
) : AccountUserCache.UserRef {
    override val supportStructureId: Long
        get() = id

    override val supportStructureToken: Long
        get() = unitToken
}
