/*
 * Schema step from version 10 to 11 that adds the integer waitDownloadOrder column to
 * download_info. Every row already present receives -1 through the DEFAULT clause.
 */
package com.lanmerex.channel;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class DownloadWaitOrderMigration extends Migration {

    public DownloadWaitOrderMigration() {
        super(10, 11);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
        database.execSQL("ALTER TABLE `download_info` ADD COLUMN `waitDownloadOrder` INTEGER NOT NULL DEFAULT -1");
    }
}
