/*
 * Room-style data access for the channels_setting table, whose rows hold a channel id, a
 * subscribed flag and a date. Reads acquire a pooled RoomSQLiteQuery and run it through
 * DBUtil.query. They map the cursor into ChannelSettingData objects or a count, then close the
 * cursor and release the query in finally. Writes go through adapters or statements built once in
 * the constructor, and each runs inside its own beginTransaction/endTransaction pair, so a write
 * only commits when setTransactionSuccessful is reached.
 */
package app.channel.room;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanmerex.channel.ChannelDao;
import com.lanmerex.channel.ChannelSettingData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ChannelSettingDaoImpl implements ChannelDao {
    private final RoomDatabase __db;
    /**
     * With OR ABORT a constraint conflict makes the statement fail, and because the exception
     * skips setTransactionSuccessful the surrounding transaction is rolled back.
     */
    private final EntityInsertionAdapter __insertAdapterOfChannelSettingData;
    /**
     * Used by insertOrUpdate: OR REPLACE removes a conflicting row and writes the new one instead
     * of failing.
     */
    private final EntityInsertionAdapter __insertOrReplaceAdapterOfChannelSettingData;
    private final EntityDeletionOrUpdateAdapter __updateAdapterOfChannelSettingData;

    private final SharedSQLiteStatement __preparedStmtOfDeleteByChannelId;

    public ChannelSettingDaoImpl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        // Bind positions follow the column list in createQuery: 1 is channelId, 2 is is_subscribed
        // stored as 1 or 0, and 3 is the join date.
        this.__insertAdapterOfChannelSettingData = new EntityInsertionAdapter<ChannelSettingData>(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, ChannelSettingData channelInfo) {
                supportSQLiteStatement.bindLong(1, channelInfo.getChannelId());
                supportSQLiteStatement.bindLong(2, channelInfo.isSubscribed() ? 1L : 0L);
                supportSQLiteStatement.bindLong(3, channelInfo.getJoinDate());
            }

            @Override
            public String createQuery() {
                return "INSERT OR ABORT INTO `channels_setting` (`channelId`,`is_subscribed`,`date`) VALUES (?,?,?)";
            }
        };
        this.__insertOrReplaceAdapterOfChannelSettingData = new EntityInsertionAdapter<ChannelSettingData>(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, ChannelSettingData channelInfo) {
                supportSQLiteStatement.bindLong(1, channelInfo.getChannelId());
                supportSQLiteStatement.bindLong(2, channelInfo.isSubscribed() ? 1L : 0L);
                supportSQLiteStatement.bindLong(3, channelInfo.getJoinDate());
            }

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `channels_setting` (`channelId`,`is_subscribed`,`date`) VALUES (?,?,?)";
            }
        };
        this.__updateAdapterOfChannelSettingData = new EntityDeletionOrUpdateAdapter<ChannelSettingData>(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, ChannelSettingData channelInfo) {
                supportSQLiteStatement.bindLong(1, channelInfo.getChannelId());
                supportSQLiteStatement.bindLong(2, channelInfo.isSubscribed() ? 1L : 0L);
                supportSQLiteStatement.bindLong(3, channelInfo.getJoinDate());
                // The fourth placeholder is the WHERE key, so the row is located by the object's
                // own channelId and all three columns are rewritten, the id with the same value.
                supportSQLiteStatement.bindLong(4, channelInfo.getChannelId());
            }

            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `channels_setting` SET `channelId` = ?,`is_subscribed` = ?,`date` = ? WHERE `channelId` = ?";
            }
        };
        // The shared statement is reused across calls; deleteByChannelId acquires it, binds the id
        // and must release it afterwards.
        this.__preparedStmtOfDeleteByChannelId = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM channels_setting WHERE channelId = ?";
            }
        };
    }

    /**
     * Returns the shared immutable Collections.EMPTY_LIST rather than a new list.
     */
    public static List getEmptyList() {
        return Collections.EMPTY_LIST;
    }

    @Override
    public int count() {
        // The second argument to acquire is the number of bind arguments, zero here.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM channels_setting", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.__db, acquire, false, null);
        try {
            // COUNT(*) yields one row, so the moveToFirst check only guards the fallback to 0.
            return query.moveToFirst() ? query.getInt(0) : 0;
        } finally {
            // The cursor is closed before the query object goes back to the pool, whether or not
            // reading threw.
            query.close();
            acquire.release();
        }
    }

    @Override
    public void deleteByChannelId(long channelId) {
        // Room check run before each blocking call here, guarding against use from inside a
        // suspending transaction.
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.__preparedStmtOfDeleteByChannelId.acquire();
        acquire.bindLong(1, channelId);
        this.__db.beginTransaction();
        try {
            // Deleting an id with no row changes nothing and still commits.
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteByChannelId.release(acquire);
        }
    }

    @Override
    public List getAll() {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT `channels_setting`.`channelId` AS `channelId`, `channels_setting`.`is_subscribed` AS `is_subscribed`, `channels_setting`.`date` AS `date` FROM channels_setting", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.__db, acquire, false, null);
        try {
            // Columns are read by position 0, 1, 2 because the SELECT names them in that order.
            // The list capacity is sized to the row count, and is_subscribed reads as true for any
            // nonzero value.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                arrayList.add(new ChannelSettingData(query.getLong(0), query.getInt(1) != 0, query.getLong(2)));
            }
            return arrayList;
        } finally {
            query.close();
            acquire.release();
        }
    }

    @Override
    public ChannelSettingData getChannelSettings(long channelId) {
        ChannelSettingData channelSettingData;
        // SELECT * leaves column order to the table, so indexes are looked up by name, and
        // getColumnIndexOrThrow throws if a column is missing.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM channels_setting WHERE channelId = ?", 1);
        acquire.bindLong(1, channelId);
        this.__db.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.__db, acquire, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "channelId");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "is_subscribed");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "date");
            // Only the first row is used; an id with no row yields null.
            if (query.moveToFirst()) {
                channelSettingData = new ChannelSettingData(query.getLong(columnIndexOrThrow), query.getInt(columnIndexOrThrow2) != 0, query.getLong(columnIndexOrThrow3));
            } else {
                channelSettingData = null;
            }
            return channelSettingData;
        } finally {
            query.close();
            acquire.release();
        }
    }

    @Override
    public List getSubscribedChannels() {
        // Same mapping as getAll, filtered in SQL to rows whose flag was stored as 1.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT `channels_setting`.`channelId` AS `channelId`, `channels_setting`.`is_subscribed` AS `is_subscribed`, `channels_setting`.`date` AS `date` FROM channels_setting WHERE is_subscribed = 1", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.__db, acquire, false, null);
        try {
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                arrayList.add(new ChannelSettingData(query.getLong(0), query.getInt(1) != 0, query.getLong(2)));
            }
            return arrayList;
        } finally {
            query.close();
            acquire.release();
        }
    }

    @Override
    public void insert(ChannelSettingData channelInfo) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            __insertAdapterOfChannelSettingData.insert(channelInfo);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void insertAll(List channels) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // The whole list is inserted in one transaction, so a conflict on any element rolls
            // back the ones already written.
            __insertAdapterOfChannelSettingData.insert(channels);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void insertOrUpdate(ChannelSettingData channelInfo) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            __insertOrReplaceAdapterOfChannelSettingData.insert(channelInfo);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void updateAll(List infoList) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // handleMultiple runs the UPDATE once per element inside this one transaction; an
            // element whose channelId has no row updates nothing.
            __updateAdapterOfChannelSettingData.handleMultiple(infoList);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void updateChannel(ChannelSettingData channelInfo) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            __updateAdapterOfChannelSettingData.handle(channelInfo);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void updateIsSubscribed(List channelIds, boolean isSubscribed) {
        this.__db.assertNotSuspendingTransaction();
        StringBuilder newStringBuilder = StringUtil.newStringBuilder();
        newStringBuilder.append("UPDATE channels_setting SET is_subscribed = ");
        newStringBuilder.append("?");
        newStringBuilder.append(" WHERE channelId IN (");
        // Placeholder 1 carries the flag, so ids bind from position 2: for ids [7, 9, 12] the SQL
        // ends in IN (?,?,?), and 7, 9 and 12 bind to positions 2, 3 and 4.
        StringUtil.appendPlaceholders(newStringBuilder, channelIds.size());
        newStringBuilder.append(")");
        SupportSQLiteStatement compileStatement = this.__db.compileStatement(newStringBuilder.toString());
        compileStatement.bindLong(1, isSubscribed ? 1L : 0L);
        int i = 2;
        // Each element is unboxed with longValue, so a null id throws before any SQL runs.
        for (Long channelId : (List<Long>) channelIds) {
            compileStatement.bindLong(i, channelId.longValue());
            i++;
        }
        // Only execution sits in the transaction; the statement is compiled and bound beforehand.
        this.__db.beginTransaction();
        try {
            compileStatement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }
}
