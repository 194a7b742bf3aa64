/*
 * Describes a Room table of music entries tied to a Telegram message by msg_id and group_id; the
 * primary key is the pair p_fid and fid, so one fid may appear once under each distinct p_fid.
 */
package com.lanmerex.music.dao

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index

@Entity(tableName = "music_info", primaryKeys = ["p_fid", "fid"],indices = [
    Index("p_fid", "fid")
])
/**
 * The defaultValue of 0 on unit_token, stat and sortIdx applies only at the SQL level, since the
 * constructor gives no Kotlin defaults and callers must pass every argument.
 */
data class MusicInfo(
    @ColumnInfo(name = "p_fid") val parentFid: String,
    @ColumnInfo(name = "fid") val fid: String,
    @ColumnInfo(name = "msg_id") val msgId: Int,
    @ColumnInfo(name = "group_id") val groupId: Long,
    @ColumnInfo(name = "unit_token", defaultValue = "0") val unitToken: Long,
    @ColumnInfo(name = "title") val title: String?,
    @ColumnInfo(name = "img_url") val imgUrl: String?,
    @ColumnInfo(name = "author") val author: String?,
    @ColumnInfo(name = "description") val description: String?,
    @ColumnInfo(name = "filename") val filename: String?,
    @ColumnInfo(name = "link") val link: String?,
    @ColumnInfo(name = "msg_type") val msgType: Int,
    @ColumnInfo(name = "ct") val ct: Long?,
    @ColumnInfo(name = "stat", defaultValue = "0") val stat: Int,
    @ColumnInfo(name = "sortIdx", defaultValue = "0") val sortIdx:Long
)
