/*
 * Room entity recording how far a channel's messages were fetched, keyed by messageV2UId.
 */
package com.lanmerex.channel

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Only lastShowId is mutable; it defaults to -1, and localMsgCount defaults to 0.
 */
@Entity(tableName = "channel_messages")
data class LocalChannelMsgInfo(

    // 当前渠道消息至少拉取到的ID
    val minMid:Int,
    @PrimaryKey
    val messageV2UId: Long,
    // 最小ID消息的日期
    val minIdMsgDate:Int,

    val localMsgCount:Int =0,

    var lastShowId:Int =-1,
)
