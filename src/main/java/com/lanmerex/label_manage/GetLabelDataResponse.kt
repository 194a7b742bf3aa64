/*
 * Both lists default to empty but stay nullable, so readers must still handle null.
 */
package com.lanmerex.label_manage

data class GetLabelDataResponse(
    val bundleList: List<Bundle>? = emptyList(),
    val unitList: List<Unit>? = emptyList()
)
