/*
 * Request naming the one unitId whose label info is wanted.
 */
package com.lanmerex.label_manage

data class GetUserLabelInfoRequest(val unitId:Long)
