/*
 * Request body that pairs a bundle type with its full list of bundles.
 */
package com.lanmerex.label_manage

data class ModifyLabelDataRequest(
	//	用户群组类型
	val bundleType: Int,
	//	分组信息
	val bundleList: List<Bundle>,
)
