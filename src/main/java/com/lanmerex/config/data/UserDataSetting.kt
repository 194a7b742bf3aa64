/*
 * Room entity for table user_local_setting, storing one string value per unique key in column
 * input_key.
 */
package com.lanmerex.config.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "user_local_setting")
data class UserDataSetting(
    @PrimaryKey
    @ColumnInfo(name = "input_key")
    val key: String,
    @ColumnInfo(name = "value")
    val value: String
)
