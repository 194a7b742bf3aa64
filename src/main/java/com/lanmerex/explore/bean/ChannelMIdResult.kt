/*
 * Immutable holder of maxMid, minMid, their dates, and localMsgCount for one uid.
 */
package com.lanmerex.explore.bean

import androidx.annotation.Keep

@Keep
data class ChannelMIdResult(val uid: Long, val maxMid: Int, val maxIdDate: Int, val minMid: Int, val minIdDate: Int, val localMsgCount: Int)
