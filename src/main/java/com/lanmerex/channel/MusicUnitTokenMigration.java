/*
 * Schema step from version 8 to 9 that adds an integer unit_token column to music_info, set to 0
 * on existing rows.
 */
package com.lanmerex.channel;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class MusicUnitTokenMigration extends Migration {

    public MusicUnitTokenMigration() {
        super(8, 9);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
        database.execSQL("ALTER TABLE `music_info` ADD COLUMN `unit_token` INTEGER NOT NULL DEFAULT 0");
    }
}
