/*
 * Request flags: withInitCheck is nullable and may be left null, unlike withUnit.
 */
package com.lanmerex.label_manage

data class GetLabelDataRequest(
    val withInitCheck: Boolean?,
    val bundleType: Int,
    val withUnit: Boolean
)
