/*
 * Schema step from version 6 to 7 that creates text_records. It maps each cache_key to one
 * required texts string, so a second row with the same key conflicts.
 */
package com.lanmerex.channel;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class TextRecordsMigration extends Migration {

    public TextRecordsMigration() {
        super(6, 7);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
        database.execSQL("CREATE TABLE IF NOT EXISTS `text_records` (`cache_key` TEXT NOT NULL, `texts` TEXT NOT NULL, PRIMARY KEY(`cache_key`))");
    }
}
