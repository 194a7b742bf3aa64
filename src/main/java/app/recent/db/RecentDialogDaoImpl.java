/*
 * Room data access for the recent_dialog table of (id, time) rows. Writes run in explicit
 * transactions, and the delete methods reuse shared prepared statements that are acquired before
 * the transaction and released after it ends. Reads acquire a query, walk the cursor into a list,
 * then close the cursor and release the query in a finally block. clearOverFlow and getAllUseLimit
 * use the same newest-first ordering and 500-row cap, so pruning keeps the rows the limited read
 * returns. Each database-touching method first asserts that it is not inside a suspending
 * transaction.
 */
package app.recent.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanmerex.recent.entity.RecentDialogInfo;
import com.lanmerex.recent.entity.RecentDialogInfoDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RecentDialogDaoImpl implements RecentDialogInfoDao {
    private final RoomDatabase database;
    /**
     * Writes with INSERT OR REPLACE, so a row that conflicts on a key replaces the stored one
     * instead of failing. Used by both update and updateAllData.
     */
    private final EntityInsertionAdapter<RecentDialogInfo> insertionAdapter;
    private final SharedSQLiteStatement deleteByIdStatement;
    private final SharedSQLiteStatement deleteAllStatement;
    /**
     * Keeps only the 500 newest rows by time. With 600 rows the 100 oldest are deleted; with 500
     * or fewer, nothing is removed.
     */
    private final SharedSQLiteStatement clearOverflowStatement;

    public RecentDialogDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertionAdapter = new EntityInsertionAdapter<RecentDialogInfo>(roomDatabase) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `recent_dialog` (`id`,`time`) VALUES (?,?)";
            }

            // Bind positions are 1-based and must follow the column order in createQuery: id at 1,
            // time at 2.
            public void bindInfo(SupportSQLiteStatement statement, RecentDialogInfo recentDialogInfo) {
                statement.bindLong(1, recentDialogInfo.getId());
                statement.bindLong(2, recentDialogInfo.getTime());
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, RecentDialogInfo recentDialogInfo) {
                bindInfo(supportSQLiteStatement, recentDialogInfo);
            }
        };
        this.deleteByIdStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM recent_dialog WHERE id = ?";
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM recent_dialog";
            }
        };
        this.clearOverflowStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM recent_dialog WHERE id NOT IN (SELECT id FROM recent_dialog ORDER BY time DESC LIMIT 500)";
            }
        };
    }

    @Override
    public void clearOverFlow() {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.clearOverflowStatement.acquire();
        this.database.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            // Both cleanups sit in finally: endTransaction rolls back if setTransactionSuccessful
            // was not reached, and release returns the shared statement even when the delete
            // throws.
            this.database.endTransaction();
            this.clearOverflowStatement.release(acquire);
        }
    }

    @Override
    public void deleteAllData() {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.deleteAllStatement.acquire();
        this.database.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteAllStatement.release(acquire);
        }
    }

    @Override
    public void deleteDataById(long id) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.deleteByIdStatement.acquire();
        // Binds the single placeholder; an id with no matching row deletes nothing but still
        // commits.
        acquire.bindLong(1, id);
        this.database.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteByIdStatement.release(acquire);
        }
    }

    @Override
    public List getAll() {
        // The second argument is the number of bind parameters, and this query has none.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT `recent_dialog`.`id` AS `id`, `recent_dialog`.`time` AS `time` FROM recent_dialog ORDER BY time DESC", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.database, acquire, false, null);
        try {
            // Presized from the cursor count; an empty table yields an empty list, not null.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                // Column 0 is id and column 1 is time, matching the order of the SELECT list.
                arrayList.add(new RecentDialogInfo(query.getLong(0), query.getLong(1)));
            }
            return arrayList;
        } finally {
            // The cursor is closed before the query is released, and both steps run even if
            // reading a row throws.
            query.close();
            acquire.release();
        }
    }

    /**
     * Static helper that does not touch the database and always returns an immutable empty list.
     */
    public static List getAllLimitedQuery() {
        return Collections.emptyList();
    }

    @Override
    public List getAllUseLimit() {
        // Same mapping as getAll but capped at the 500 newest rows, which is the set clearOverFlow
        // keeps.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT `recent_dialog`.`id` AS `id`, `recent_dialog`.`time` AS `time` FROM recent_dialog ORDER BY time DESC LIMIT 500", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.database, acquire, false, null);
        try {
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                arrayList.add(new RecentDialogInfo(query.getLong(0), query.getLong(1)));
            }
            return arrayList;
        } finally {
            query.close();
            acquire.release();
        }
    }

    @Override
    public int getCount() {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM recent_dialog", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.database, acquire, false, null);
        try {
            int i = 0;
            // COUNT(*) returns one row; if the cursor is somehow empty, the result falls back to
            // 0.
            if (query.moveToFirst()) {
                i = query.getInt(0);
            }
            return i;
        } finally {
            query.close();
            acquire.release();
        }
    }

    @Override
    public void update(RecentDialogInfo recentDialogInfo) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Wrapping the single insert in a transaction makes it commit or roll back as one
            // unit.
            this.insertionAdapter.insert(recentDialogInfo);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void updateAllData(List list) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // The whole batch is written in one transaction, so a failure partway through rolls
            // back every row; an empty list commits no changes.
            this.insertionAdapter.insert(list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
