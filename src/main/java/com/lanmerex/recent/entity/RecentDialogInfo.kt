/*
 * Room entity storing a dialog id with a time value.
 */
package com.lanmerex.recent.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "recent_dialog")
data class RecentDialogInfo(
    @PrimaryKey val id: Long,
    val time: Long
)
