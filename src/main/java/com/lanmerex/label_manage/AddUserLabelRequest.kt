/*
 * Two request payloads: adding carries a whole Unit, while removing identifies the unit by unitId
 * and unitType.
 */
package com.lanmerex.label_manage

data class AddUserLabelRequest(val bundleType: Int,val unit: Unit)


data class RemoveUserLabelRequest(val bundleType: Int,val unitId:Long,val unitType:Int)
