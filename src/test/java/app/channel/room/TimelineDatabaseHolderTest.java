package app.channel.room;

import static org.junit.Assert.assertEquals;

import android.database.sqlite.SQLiteDatabase;

import com.lanmerex.channel.TimelineDatabase;
import com.lanmerex.recent.entity.RecentDialogInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.telegram.messenger.ApplicationLoader;

import java.util.concurrent.Executors;

/** A user's timeline file left at version 1 by an older build opens through the holder at version 12 with its rows, and the tables that later versions added work. */
@RunWith(RobolectricTestRunner.class)
public class TimelineDatabaseHolderTest {

    @Test
    public void anOlderFileIsMigratedToTwelveAndKeepsItsChannels() throws Exception {
        long userId = 880_000_000L + System.nanoTime() % 1_000_000L;
        String name = TimelineDatabaseHolder.INSTANCE.databaseNameFor(userId);
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(ApplicationLoader.applicationContext.getDatabasePath(name), null);
        old.execSQL("CREATE TABLE `channels_setting` (`channelId` INTEGER NOT NULL, `is_subscribed` INTEGER NOT NULL, `date` INTEGER NOT NULL, PRIMARY KEY(`channelId`))");
        old.execSQL("CREATE TABLE `channel_messages` (`minMid` INTEGER NOT NULL, `messageV2UId` INTEGER NOT NULL, `minIdMsgDate` INTEGER NOT NULL, `localMsgCount` INTEGER NOT NULL, `lastShowId` INTEGER NOT NULL, PRIMARY KEY(`messageV2UId`))");
        old.execSQL("INSERT INTO channels_setting VALUES (7, 1, 100), (8, 0, 200)");
        old.setVersion(1);
        old.close();

        // Room refuses queries on the main thread, as the parts' repositories know.
        Executors.newSingleThreadExecutor().submit(() -> {
            TimelineDatabase database = TimelineDatabaseHolder.INSTANCE.getDatabaseById(userId);
            assertEquals(2, database.channelDao().count());
            assertEquals(7L, database.channelDao().getSubscribedChannels().get(0).getChannelId());
            database.recentDialogInfoDao().update(new RecentDialogInfo(-1007L, 5L));
            assertEquals(1, database.recentDialogInfoDao().getCount());
            assertEquals(12, database.getOpenHelper().getReadableDatabase().getVersion());
            return null;
        }).get();
    }
}
