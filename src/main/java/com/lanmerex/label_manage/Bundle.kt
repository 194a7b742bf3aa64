/*
 * Bundle record whose idx and name can change in place, while bundleType, id and isDefault stay
 * fixed.
 */
package com.lanmerex.label_manage

data class Bundle(
    val bundleType: Int,
    val id: Int,
    var idx: Int,
    var name: String,
    val isDefault: Boolean
)
