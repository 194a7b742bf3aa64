/*
 * Unit record in which bundleId is the only mutable field and defaults to 0.
 */
package com.lanmerex.label_manage

data class Unit(
    val unitToken: Long?,
    var bundleId: Int = 0,
    val id: Long,
    val name: String,
    val bundleType: Int,
    val bundleName: String? = null,
    val migratedFromId: Int? = null
)
