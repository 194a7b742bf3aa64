/*
 * Schema step from version 5 to 6 that adds an integer size column to feed_video_data. Rows
 * already present get 0.
 */
package com.lanmerex.channel;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class FeedVideoSizeMigration extends Migration {

    public FeedVideoSizeMigration() {
        super(5, 6);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
        database.execSQL("ALTER TABLE `feed_video_data` ADD COLUMN `size` INTEGER NOT NULL DEFAULT 0");
    }
}
