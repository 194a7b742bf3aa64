/*
 * Schema step from database version 1 to 2 that creates the download_info table keyed by
 * documentId, with every column NOT NULL except messageData. IF NOT EXISTS leaves any existing
 * table of that name as it is, so an older layout would not be replaced.
 */
package com.lanmerex.channel;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class DownloadInfoMigration extends Migration {
    public DownloadInfoMigration() {
        super(1, 2);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
        database.execSQL("CREATE TABLE IF NOT EXISTS `download_info` (`documentId` INTEGER NOT NULL, `fileName` TEXT NOT NULL, `filePath` TEXT NOT NULL, `fileSize` INTEGER NOT NULL, `fileMime` TEXT NOT NULL, `duration` INTEGER NOT NULL, `messageData` BLOB, `hash` INTEGER NOT NULL, `state` INTEGER NOT NULL, `date` INTEGER NOT NULL, `watchTime` INTEGER NOT NULL, `mid` INTEGER NOT NULL, `dialogId` INTEGER NOT NULL, PRIMARY KEY(`documentId`))");
    }
}
