/*
 * Schema step from version 3 to 4 that creates recent_dialog, with one row per id and a required
 * integer time. An existing table of that name is left as it is.
 */
package com.lanmerex.channel;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class RecentDialogMigration extends Migration {
    public RecentDialogMigration() {
        super(3, 4);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
        database.execSQL("CREATE TABLE IF NOT EXISTS `recent_dialog` (`id` INTEGER NOT NULL, `time` INTEGER NOT NULL, PRIMARY KEY(`id`))");
    }
}
