package com.lanmerex.label_manage

/**
 * Holds the quota on bundle units, the ban feedback entries and the account remark names.
 */
data class GetUserLabelInfoResponse(
	//	限制 bundle_unit 创建数量信息
	val bundleUnitInfo: Unit,
	//	用户被反馈信息
	val bannedInfo: List<BannedInfo>,
	//	用户账号备注名信息
	val remarkInfo: RemarkInfo,

	)
