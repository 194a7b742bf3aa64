/*
 * Schema step from version 2 to 3 that creates recent_play_info keyed by documentId. Only
 * messageData may be null. Progress is stored as REAL, and isDownloaded and isPlayFinished are
 * INTEGER columns, the form SQLite uses for boolean values.
 */
package com.lanmerex.channel;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class RecentPlayInfoMigration extends Migration {
    public RecentPlayInfoMigration() {
        super(2, 3);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
        database.execSQL("CREATE TABLE IF NOT EXISTS `recent_play_info` (`documentId` INTEGER NOT NULL, `fileName` TEXT NOT NULL, `fileSize` INTEGER NOT NULL, `durationMs` INTEGER NOT NULL, `messageData` BLOB, `hash` INTEGER NOT NULL, `lastWatchTimeMs` INTEGER NOT NULL, `messageId` INTEGER NOT NULL, `dialogId` INTEGER NOT NULL, `curWatchPosMs` INTEGER NOT NULL, `progress` REAL NOT NULL, `isDownloaded` INTEGER NOT NULL, `isPlayFinished` INTEGER NOT NULL, PRIMARY KEY(`documentId`))");
    }
}
