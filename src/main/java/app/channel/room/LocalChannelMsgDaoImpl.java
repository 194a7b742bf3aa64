/*
 * Room-style data access for the channel_messages table, whose lookups match on messageV2UId. Two
 * insertion adapters built in the constructor share one bind layout and differ only in conflict
 * handling. Each write method wraps one adapter call in its own transaction. Reads acquire a
 * pooled RoomSQLiteQuery, map cursor rows into LocalChannelMsgInfo, then close the cursor and
 * release the query in finally.
 */
package app.channel.room;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanmerex.channel.LocalChannelMsgDao;
import com.lanmerex.channel.LocalChannelMsgInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LocalChannelMsgDaoImpl implements LocalChannelMsgDao {
    private final RoomDatabase __db;
    /**
     * Both adapters are created once and reused by every write call; the order they are assigned
     * in the constructor has no effect.
     */
    private final EntityInsertionAdapter __insertAdapterOfLocalChannelMsgInfo;
    private final EntityInsertionAdapter __insertOrReplaceAdapterOfLocalChannelMsgInfo;

    public LocalChannelMsgDaoImpl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        // OR REPLACE makes a conflicting existing row be deleted and replaced; this adapter is
        // used by insertOrUpdate and insertOrUpdateAll.
        this.__insertOrReplaceAdapterOfLocalChannelMsgInfo = new EntityInsertionAdapter<LocalChannelMsgInfo>(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, LocalChannelMsgInfo msgInfo) {
                // Positions 1 to 5 match the column list in createQuery; reordering one without
                // the other would write values into the wrong columns.
                supportSQLiteStatement.bindLong(1, msgInfo.getMinMid());
                supportSQLiteStatement.bindLong(2, msgInfo.getMessageV2UId());
                supportSQLiteStatement.bindLong(3, msgInfo.getMinIdMsgDate());
                supportSQLiteStatement.bindLong(4, msgInfo.getLocalMsgCount());
                supportSQLiteStatement.bindLong(5, msgInfo.getLastShowId());
            }

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `channel_messages` (`minMid`,`messageV2UId`,`minIdMsgDate`,`localMsgCount`,`lastShowId`) VALUES (?,?,?,?,?)";
            }
        };
        // OR ABORT makes a conflict fail the statement; insert then leaves its transaction without
        // setTransactionSuccessful, so nothing is committed.
        this.__insertAdapterOfLocalChannelMsgInfo = new EntityInsertionAdapter<LocalChannelMsgInfo>(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, LocalChannelMsgInfo msgInfo) {
                supportSQLiteStatement.bindLong(1, msgInfo.getMinMid());
                supportSQLiteStatement.bindLong(2, msgInfo.getMessageV2UId());
                supportSQLiteStatement.bindLong(3, msgInfo.getMinIdMsgDate());
                supportSQLiteStatement.bindLong(4, msgInfo.getLocalMsgCount());
                supportSQLiteStatement.bindLong(5, msgInfo.getLastShowId());
            }

            @Override
            public String createQuery() {
                return "INSERT OR ABORT INTO `channel_messages` (`minMid`,`messageV2UId`,`minIdMsgDate`,`localMsgCount`,`lastShowId`) VALUES (?,?,?,?,?)";
            }
        };
    }

    /**
     * Returns the shared immutable Collections.EMPTY_LIST.
     */
    public static List getEmptyList() {
        return Collections.EMPTY_LIST;
    }

    @Override
    public List getAll() {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT `channel_messages`.`minMid` AS `minMid`, `channel_messages`.`messageV2UId` AS `messageV2UId`, `channel_messages`.`minIdMsgDate` AS `minIdMsgDate`, `channel_messages`.`localMsgCount` AS `localMsgCount`, `channel_messages`.`lastShowId` AS `lastShowId` FROM channel_messages", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.__db, acquire, false, null);
        try {
            // Positional reads work because the SELECT lists the five columns explicitly in
            // constructor order; only messageV2UId is read as a long, the other four as int.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                arrayList.add(new LocalChannelMsgInfo(query.getInt(0), query.getLong(1), query.getInt(2), query.getInt(3), query.getInt(4)));
            }
            return arrayList;
        } finally {
            query.close();
            // Releasing after the cursor is closed hands the query object back to Room's pool for
            // reuse, whether or not reading threw.
            acquire.release();
        }
    }

    @Override
    public void insert(LocalChannelMsgInfo msgInfo) {
        // The transaction gives the single insert commit-or-rollback behaviour:
        // setTransactionSuccessful is skipped if the adapter throws.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            __insertAdapterOfLocalChannelMsgInfo.insert(msgInfo);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void insertOrUpdate(LocalChannelMsgInfo msgInfo) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            __insertOrReplaceAdapterOfLocalChannelMsgInfo.insert(msgInfo);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void insertOrUpdateAll(List msgInfoList) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // The list goes through the adapter in one transaction, so an exception on any element
            // rolls back the whole batch.
            __insertOrReplaceAdapterOfLocalChannelMsgInfo.insert(msgInfoList);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public LocalChannelMsgInfo queryByMessageV2UId(long messageV2UId) {
        LocalChannelMsgInfo localChannelMsgInfo;
        // One bind argument, the id; SELECT * means columns are resolved by name below.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM channel_messages WHERE messageV2UId = ?", 1);
        acquire.bindLong(1, messageV2UId);
        this.__db.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.__db, acquire, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "minMid");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "messageV2UId");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "minIdMsgDate");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "localMsgCount");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "lastShowId");
            // Only the first matching row is used; no match returns null.
            if (query.moveToFirst()) {
                localChannelMsgInfo = new LocalChannelMsgInfo(query.getInt(columnIndexOrThrow), query.getLong(columnIndexOrThrow2), query.getInt(columnIndexOrThrow3), query.getInt(columnIndexOrThrow4), query.getInt(columnIndexOrThrow5));
            } else {
                localChannelMsgInfo = null;
            }
            return localChannelMsgInfo;
        } finally {
            query.close();
            acquire.release();
        }
    }

    @Override
    public List queryByMessageV2UIds(List messageIds) {
        // Builds the IN list to match the input: two ids give IN (?,?), and acquire is told to
        // expect two arguments, bound at positions 1 and 2 in list order.
        StringBuilder newStringBuilder = StringUtil.newStringBuilder();
        newStringBuilder.append("SELECT * FROM channel_messages WHERE messageV2UId IN (");
        int size = messageIds.size();
        int i = size;
        StringUtil.appendPlaceholders(newStringBuilder, i);
        newStringBuilder.append(")");
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(newStringBuilder.toString(), i);
        int bindIndex = 1;
        // A null element throws on longValue before the query is executed.
        for (Long messageId : (List<Long>) messageIds) {
            acquire.bindLong(bindIndex, messageId.longValue());
            bindIndex++;
        }
        // Room's check comes after binding but before the cursor opens, so a call from inside a
        // suspending transaction fails before any read.
        this.__db.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.__db, acquire, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "minMid");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "messageV2UId");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "minIdMsgDate");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "localMsgCount");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "lastShowId");
            // Rows come back in whatever order SQLite returns them, not the order of messageIds,
            // and ids with no row are simply absent.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                arrayList.add(new LocalChannelMsgInfo(query.getInt(columnIndexOrThrow), query.getLong(columnIndexOrThrow2), query.getInt(columnIndexOrThrow3), query.getInt(columnIndexOrThrow4), query.getInt(columnIndexOrThrow5)));
            }
            return arrayList;
        } finally {
            query.close();
            acquire.release();
        }
    }
}
