package com.lanmerex.config

import androidx.room.Database
import androidx.room.RoomDatabase
import com.lanmerex.telegram.preview.TelegramWebPreviewCacheDao
import com.lanmerex.telegram.preview.TelegramWebPreviewCacheEntity

/**
 * The app-wide database (file lanmerex_domain, opened by IssueManager): the cache of web previews
 * of public usernames. TuGlobalDatabase_Impl is its Room implementation.
 */
@Database(entities = [TelegramWebPreviewCacheEntity::class], version = 1)
abstract class TuGlobalDatabase : RoomDatabase() {
    abstract fun getPreviewCacheDao(): TelegramWebPreviewCacheDao
}
