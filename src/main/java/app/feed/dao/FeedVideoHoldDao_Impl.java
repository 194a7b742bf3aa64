/*
 * Room DAO implementation storing FeedVideoHold rows (dialogId, start, end) in the feed_video_hold
 * table. The constructor compiles four statements against one RoomDatabase: an abort-on-conflict
 * insert, a replace insert, an update and a delete that both match by dialogId. Each write method
 * runs inside CoroutinesRoom.execute with a begin/success/end transaction. Each read binds a
 * RoomSQLiteQuery on the calling thread, maps cursor rows to FeedVideoHold off it, and closes the
 * cursor and releases the query in finally. Methods return Object because they are Kotlin suspend
 * functions, whose compiled form returns either the result or a suspension marker.
 */
package app.feed.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanmerex.feed.FeedVideoHold;
import com.lanmerex.feed.FeedVideoHoldDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public final class FeedVideoHoldDao_Impl implements FeedVideoHoldDao {
    /**
     * Shared by every adapter and statement below, and used to open and commit each transaction.
     */
    private final RoomDatabase database;

    /**
     * Used only by insert(); with OR ABORT, a row that breaks a table constraint makes the
     * statement throw instead of overwriting.
     */
    private final EntityInsertionAdapter insertAdapter;

    /**
     * Used by insertAll, insertOrUpdate and insertOrUpdateAll, so insertAll overwrites conflicting
     * rows exactly like insertOrUpdateAll.
     */
    private final EntityInsertionAdapter replaceAdapter;

    /**
     * Matches on the entity's own dialogId, so an update can rewrite start and end but cannot move
     * a row to another dialogId.
     */
    private final EntityDeletionOrUpdateAdapter updateAdapter;

    /**
     * One compiled DELETE reused across calls; every acquire() must be paired with release().
     */
    private final SharedSQLiteStatement deleteStatement;

    public FeedVideoHoldDao_Impl(RoomDatabase __db) {
        this.database = __db;
        this.insertAdapter = new EntityInsertionAdapter(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR ABORT INTO `feed_video_hold` (`dialogId`,`start`,`end`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object value) {
                bindValues(statement, (FeedVideoHold) value);
            }

            // Positions 1 to 3 must follow the column order in createQuery: dialogId, start, end.
            public void bindValues(SupportSQLiteStatement stmt, FeedVideoHold entity) {
                stmt.bindLong(1, entity.getDialogId());
                stmt.bindLong(2, entity.getStart());
                stmt.bindLong(3, entity.getEnd());
            }
        };
        this.replaceAdapter = new EntityInsertionAdapter(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `feed_video_hold` (`dialogId`,`start`,`end`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object value) {
                bindValues(statement, (FeedVideoHold) value);
            }

            public void bindValues(SupportSQLiteStatement stmt, FeedVideoHold entity) {
                stmt.bindLong(1, entity.getDialogId());
                stmt.bindLong(2, entity.getStart());
                stmt.bindLong(3, entity.getEnd());
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `feed_video_hold` SET `dialogId` = ?,`start` = ?,`end` = ? WHERE `dialogId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object value) {
                bindValues(statement, (FeedVideoHold) value);
            }

            // Position 4 fills the WHERE key; for example FeedVideoHold(42, 10, 90) binds 42, 10,
            // 90, 42 and rewrites the row whose dialogId is 42.
            public void bindValues(SupportSQLiteStatement stmt, FeedVideoHold entity) {
                stmt.bindLong(1, entity.getDialogId());
                stmt.bindLong(2, entity.getStart());
                stmt.bindLong(3, entity.getEnd());
                stmt.bindLong(4, entity.getDialogId());
            }
        };
        this.deleteStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM feed_video_hold WHERE dialogId = ?";
                return _query;
            }
        };
    }

    @Override
    public Object insert(final FeedVideoHold feedVideoHold, Continuation<? super Unit> continuation) {
        // The true flag makes Room run the block on its transaction executor and suspend the
        // caller until it completes.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // If the insert throws, setTransactionSuccessful is skipped and endTransaction
                // rolls the change back.
                database.beginTransaction();
                try {
                    insertAdapter.insert(feedVideoHold);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object insertAll(final List<FeedVideoHold> feedVideoHoldList, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                database.beginTransaction();
                try {
                    // The whole list is written in one transaction, so a failure on any element
                    // rolls back all of them; an empty list commits nothing.
                    replaceAdapter.insert(feedVideoHoldList);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object insertOrUpdate(final FeedVideoHold feedVideoHold, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                database.beginTransaction();
                try {
                    replaceAdapter.insert(feedVideoHold);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object insertOrUpdateAll(final List<FeedVideoHold> feedVideoHoldList,
            Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                database.beginTransaction();
                try {
                    replaceAdapter.insert(feedVideoHoldList);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object updateAll(final List<FeedVideoHold> feedVideoHoldList,
            Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                database.beginTransaction();
                try {
                    // Runs the UPDATE once per entity; the affected-row count is discarded, and
                    // entities whose dialogId has no row change nothing.
                    updateAdapter.handleMultiple(feedVideoHoldList);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteVideoHold(final long dialogId,
            Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // The statement is acquired and bound before the transaction starts, and it is
                // released only after endTransaction so it goes back to the pool even when the
                // delete fails.
                final SupportSQLiteStatement _stmt = deleteStatement.acquire();
                int _argIndex = 1;
                _stmt.bindLong(_argIndex, dialogId);
                database.beginTransaction();
                try {
                    // A dialogId with no stored row deletes nothing and does not raise an error.
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    deleteStatement.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object updateVideoHold(final FeedVideoHold feedVideoHold,
            Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                database.beginTransaction();
                try {
                    // The returned affected-row count is ignored; a missing row makes this a
                    // no-op.
                    updateAdapter.handle(feedVideoHold);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object queryVideoHold(final long dialogId,
            Continuation<? super FeedVideoHold> continuation) {
        final String _sql = "SELECT * FROM feed_video_hold WHERE dialogId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, dialogId);
        // The cancellation signal lets cancelling the coroutine abort the running query; false
        // means the read runs outside a transaction.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<FeedVideoHold>() {
            @Override
            public FeedVideoHold call() {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Columns are looked up by name because the query selects *; a missing column
                    // throws.
                    final int _cursorIndexOfDialogId = CursorUtil.getColumnIndexOrThrow(_cursor, "dialogId");
                    final int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "start");
                    final int _cursorIndexOfEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "end");
                    final FeedVideoHold _result;
                    // Only the first matching row is read; when no row matches, the method returns
                    // null.
                    if (_cursor.moveToFirst()) {
                        final long _tmpDialogId;
                        _tmpDialogId = _cursor.getLong(_cursorIndexOfDialogId);
                        final int _tmpStart;
                        // start and end are read as int even though dialogId is a long.
                        _tmpStart = _cursor.getInt(_cursorIndexOfStart);
                        final int _tmpEnd;
                        _tmpEnd = _cursor.getInt(_cursorIndexOfEnd);
                        _result = new FeedVideoHold(_tmpDialogId,_tmpStart,_tmpEnd);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object count(Continuation<? super Integer> continuation) {
        // This counts the rows of feed_video_hold, that is, how many holds are stored.
        final String _sql = "SELECT COUNT(*) FROM feed_video_hold";
        // Zero bind arguments: the count query has no placeholders.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Integer>() {
            @Override
            public Integer call() {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final Integer _result;
                    // COUNT(*) yields one row even for an empty table, so the fallback of 0 only
                    // covers a cursor with no rows.
                    if (_cursor.moveToFirst()) {
                        final int _tmp;
                        _tmp = _cursor.getInt(0);
                        _result = _tmp;
                    } else {
                        _result = 0;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object getAll(Continuation<? super List<FeedVideoHold>> continuation) {
        // The explicit aliases fix the column order, which lets the loop read by index 0, 1, 2
        // without a name lookup.
        final String _sql = "SELECT `feed_video_hold`.`dialogId` AS `dialogId`, `feed_video_hold`.`start` AS `start`, `feed_video_hold`.`end` AS `end` FROM feed_video_hold";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<FeedVideoHold>>() {
            @Override
            public List<FeedVideoHold> call() {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // The list is presized to the row count; an empty table yields an empty list,
                    // not null.
                    final List<FeedVideoHold> _result = new ArrayList<FeedVideoHold>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final FeedVideoHold _item;
                        final long _tmpDialogId;
                        _tmpDialogId = _cursor.getLong(0);
                        final int _tmpStart;
                        _tmpStart = _cursor.getInt(1);
                        final int _tmpEnd;
                        _tmpEnd = _cursor.getInt(2);
                        _item = new FeedVideoHold(_tmpDialogId,_tmpStart,_tmpEnd);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Returns an empty list because every column is bound and read as a plain long or int, so no
     * type converters are needed.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
