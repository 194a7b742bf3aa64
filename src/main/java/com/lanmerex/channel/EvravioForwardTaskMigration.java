/*
 * Schema step from version 11 to 12 that creates two tables: task rows keyed by taskKey, and item
 * rows keyed by itemKey that hold the taskKey of their task. The link is a plain column with no
 * foreign key, so changes to one table do not remove or check rows in the other. Unlike
 * download_info, the item table requires messageData.
 */
package com.lanmerex.channel;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class EvravioForwardTaskMigration extends Migration {

    public EvravioForwardTaskMigration() {
        super(11, 12);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
        database.execSQL("CREATE TABLE IF NOT EXISTS `evravio_download_forward_task` " +
                "(`taskKey` TEXT NOT NULL, `status` INTEGER NOT NULL, " +
                "`retryCount` INTEGER NOT NULL, `pendingForwardCount` INTEGER NOT NULL, " +
                "PRIMARY KEY(`taskKey`))");
        database.execSQL("CREATE TABLE IF NOT EXISTS `evravio_download_forward_task_item` " +
                "(`itemKey` TEXT NOT NULL, `taskKey` TEXT NOT NULL, `messageKey` TEXT NOT NULL, " +
                "`documentId` INTEGER NOT NULL, `attachFileName` TEXT NOT NULL, " +
                "`localPath` TEXT NOT NULL, `status` INTEGER NOT NULL, " +
                "`messageData` BLOB NOT NULL, `messageHash` INTEGER NOT NULL, " +
                "`messageOrder` INTEGER NOT NULL, PRIMARY KEY(`itemKey`))");
    }
}
