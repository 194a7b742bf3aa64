/*
 * Schema step from version 4 to 5 that creates three tables in one migrate call:
 * user_local_setting, a text key to value store; feed_video_data, keyed by the pair mid and
 * channelId; and feed_video_hold, with one start and end pair per dialogId. Its feed_video_data
 * has no size column yet; the 5 to 6 step adds it.
 */
package com.lanmerex.channel;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class UserSettingFeedVideoMigration extends Migration {
    public UserSettingFeedVideoMigration() {
        super(4, 5);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
        database.execSQL("CREATE TABLE IF NOT EXISTS `user_local_setting` (`input_key` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`input_key`))");
        database.execSQL("CREATE TABLE IF NOT EXISTS `feed_video_data` (`mid` INTEGER NOT NULL, `channelId` INTEGER NOT NULL, `isWatched` INTEGER NOT NULL, `date` INTEGER NOT NULL, `messageData` BLOB, `durations` INTEGER NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `isVertical` INTEGER NOT NULL, PRIMARY KEY(`mid`, `channelId`))");
        database.execSQL("CREATE TABLE IF NOT EXISTS `feed_video_hold` (`dialogId` INTEGER NOT NULL, `start` INTEGER NOT NULL, `end` INTEGER NOT NULL, PRIMARY KEY(`dialogId`))");
    }
}
