/*
 * Response holding the returned bundle list, which defaults to empty.
 */
package com.lanmerex.label_manage

data class ModifyLabelDataResponse(
	val bundleList: List<Bundle>? = emptyList(),
)
