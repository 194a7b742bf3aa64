/*
 * Room entity holding per-channel settings, with one row per channelId.
 */
package com.lanmerex.channel

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Fields left out default to subscribed and a joinDate of -1.
 */
@Entity(tableName = "channels_setting")
data class ChannelSettingData(
    @PrimaryKey val channelId:Long,
    @ColumnInfo(name = "is_subscribed") val isSubscribed:Boolean = true,

    // 渠道加入时间
    @ColumnInfo(name = "date") val joinDate: Long = -1
)
