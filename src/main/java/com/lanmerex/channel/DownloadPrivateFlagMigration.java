/*
 * Schema step from version 9 to 10 that adds the privateFlag text column to download_info. SQLite
 * needs a DEFAULT to add a NOT NULL column, so existing rows get 'publicFolder'.
 */
package com.lanmerex.channel;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class DownloadPrivateFlagMigration extends Migration {

    public DownloadPrivateFlagMigration() {
        super(9, 10);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
        database.execSQL("ALTER TABLE `download_info` ADD COLUMN `privateFlag` TEXT NOT NULL DEFAULT 'publicFolder'");
    }
}
