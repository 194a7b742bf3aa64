/*
 * Stores and reads video records in the SQLite table feed_video_data through Room, converting each
 * row to a FeedVideoData and back. The constructor builds three entity adapters and one shared
 * delete statement, all tied to the same RoomDatabase. Write methods run them inside an explicit
 * begin, mark-successful, end transaction, so a thrown exception rolls the whole call back. Read
 * methods bind their arguments on the calling thread, then hand a Callable to
 * CoroutinesRoom.execute, which runs the query and maps the cursor rows. Each interface method
 * returns whatever CoroutinesRoom.execute returns, so results reach callers through the
 * Continuation rather than as a direct value.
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
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanmerex.feed.FeedVideoDao;
import com.lanmerex.feed.FeedVideoData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

/*
 * 视频信息Dao接口实现
 */
public final class FeedVideoDaoImpl implements FeedVideoDao {
    /**
     * Database shared by every adapter, statement and query here; the transaction calls in the
     * write methods and the cursor queries in the read methods all go through this one instance.
     */
    private final RoomDatabase database;

    /**
     * Adapter whose statement uses INSERT OR REPLACE: a new row that conflicts with a stored row's
     * key or unique constraint replaces that row instead of failing. insertAll, insertOrUpdate and
     * insertOrUpdateAll write through it.
     */
    private final EntityInsertionAdapter replaceAdapter;

    /**
     * Adapter whose statement uses INSERT OR ABORT: a conflicting row raises an exception, which
     * makes the surrounding transaction roll back. Only insert writes through it.
     */
    private final EntityInsertionAdapter insertAdapter;

    /**
     * Adapter that rewrites all ten columns of the row found by the entity's own mid and
     * channelId; updateAll and updateFeedVideo use it.
     */
    private final EntityDeletionOrUpdateAdapter updateAdapter;

    /**
     * Single compiled DELETE reused across calls. deleteVideoItem acquires it, binds it, runs it
     * and releases it, and that order must be kept for the statement to be handed out again.
     */
    private final SharedSQLiteStatement deleteStatement;

        /**
         * Creates the four write objects once per instance. In each adapter, the column order in
         * createQuery must match the placeholder positions used by that adapter's bindFeedVideo.
         */
        public FeedVideoDaoImpl(RoomDatabase database) {
                this.database = database;
                // Replace adapter: Room calls createQuery for the SQL text and bind once per
                // entity before executing it.
                this.replaceAdapter = new EntityInsertionAdapter<FeedVideoData>(database) {
                        @Override
                        public String createQuery() {
                                // Placeholders 1 to 10 map in order to mid, channelId, isWatched,
                                // date, messageData, durations, width, height, isVertical and
                                // size. Reordering this column list without reordering the bind
                                // calls below would store values in the wrong columns.
                                return "INSERT OR REPLACE INTO `feed_video_data` (`mid`,`channelId`,`isWatched`,`date`,`messageData`,`durations`,`width`,`height`,`isVertical`,`size`) VALUES (?,?,?,?,?,?,?,?,?,?)";
                        }

                        // Room's per-entity hook; it only forwards to bindFeedVideo, so all
                        // binding logic lives in one method per adapter.
                        @Override
                        public void bind(SupportSQLiteStatement statement, FeedVideoData value) {
                                bindFeedVideo(statement, value);
                        }

                        // Fills placeholders 1 to 10 from the entity's getters. Booleans become 1
                        // or 0, and a null messageData becomes SQL NULL, because bindBlob is only
                        // given a non-null array.
                        public void bindFeedVideo(SupportSQLiteStatement statement, FeedVideoData value) {
                                statement.bindLong(1, value.getMid());
                                statement.bindLong(2, value.getChannelId());
                                final int statementValue0;
                                // isWatched is stored as an integer, true as 1 and false as 0. The
                                // readers below turn it back with a nonzero test, and the
                                // isWatched = 1 filters depend on writers storing exactly 1.
                                statementValue0 = value.isWatched() ? 1 : 0;
                                statement.bindLong(3, statementValue0);
                                statement.bindLong(4, value.getDate());
                                // A missing payload is bound as NULL rather than as an empty blob.
                                // The readers check isNull and give back a null array for it, so
                                // null survives a round trip.
                                if (value.getMessageData() == null) {
                                        statement.bindNull(5);
                                } else {
                                        statement.bindBlob(5, value.getMessageData());
                                }
                                // durations, width, height and size are bound as longs whatever
                                // their getter widths, since SQLite integer columns hold 64-bit
                                // values.
                                statement.bindLong(6, value.getDurations());
                                statement.bindLong(7, value.getWidth());
                                statement.bindLong(8, value.getHeight());
                                final int statementValue1;
                                // isVertical follows the same 1/0 encoding as isWatched, and the
                                // isVertical = ? filter in getFilteredVideos compares against a
                                // bound 1 or 0.
                                statementValue1 = value.isVertical() ? 1 : 0;
                                statement.bindLong(9, statementValue1);
                                statement.bindLong(10, value.getSize());
                        }
                };
                // Abort adapter: same column list and binding as the replace adapter. Only the
                // conflict clause differs, which decides whether a duplicate key fails or
                // overwrites.
                this.insertAdapter = new EntityInsertionAdapter<FeedVideoData>(database) {
                        @Override
                        public String createQuery() {
                                // OR ABORT stops this statement on a constraint conflict and
                                // raises an exception. Through insert, that exception reaches the
                                // caller and the transaction is not committed.
                                return "INSERT OR ABORT INTO `feed_video_data` (`mid`,`channelId`,`isWatched`,`date`,`messageData`,`durations`,`width`,`height`,`isVertical`,`size`) VALUES (?,?,?,?,?,?,?,?,?,?)";
                        }

                        @Override
                        public void bind(SupportSQLiteStatement statement, FeedVideoData value) {
                                bindFeedVideo(statement, value);
                        }

                        // Identical binding to the replace adapter: positions 1 to 10 from the
                        // getters, booleans as 1/0, and a null messageData as NULL.
                        public void bindFeedVideo(SupportSQLiteStatement statement, FeedVideoData value) {
                                statement.bindLong(1, value.getMid());
                                statement.bindLong(2, value.getChannelId());
                                final int statementValue0;
                                statementValue0 = value.isWatched() ? 1 : 0;
                                statement.bindLong(3, statementValue0);
                                statement.bindLong(4, value.getDate());
                                if (value.getMessageData() == null) {
                                        statement.bindNull(5);
                                } else {
                                        statement.bindBlob(5, value.getMessageData());
                                }
                                statement.bindLong(6, value.getDurations());
                                statement.bindLong(7, value.getWidth());
                                statement.bindLong(8, value.getHeight());
                                final int statementValue1;
                                statementValue1 = value.isVertical() ? 1 : 0;
                                statement.bindLong(9, statementValue1);
                                statement.bindLong(10, value.getSize());
                        }
                };
                // Update adapter: one UPDATE per entity, keyed on the pair mid plus channelId.
                this.updateAdapter = new EntityDeletionOrUpdateAdapter<FeedVideoData>(database) {
                        @Override
                        public String createQuery() {
                                // The SET list uses placeholders 1 to 10 and the WHERE clause uses
                                // 11 and 12, so the row is found by the entity's current mid and
                                // channelId. If no stored row has that pair, the statement changes
                                // nothing and raises no error.
                                return "UPDATE OR ABORT `feed_video_data` SET `mid` = ?,`channelId` = ?,`isWatched` = ?,`date` = ?,`messageData` = ?,`durations` = ?,`width` = ?,`height` = ?,`isVertical` = ?,`size` = ? WHERE `mid` = ? AND `channelId` = ?";
                        }

                        @Override
                        public void bind(SupportSQLiteStatement statement, FeedVideoData value) {
                                bindFeedVideo(statement, value);
                        }

                        // Binds the ten SET values, then repeats mid and channelId for the WHERE
                        // clause. For example, an entity with mid 7 and channelId 42 binds 7 at
                        // positions 1 and 11 and 42 at positions 2 and 12, so the key columns are
                        // rewritten to the values they already hold.
                        public void bindFeedVideo(SupportSQLiteStatement statement, FeedVideoData value) {
                                statement.bindLong(1, value.getMid());
                                statement.bindLong(2, value.getChannelId());
                                final int statementValue0;
                                statementValue0 = value.isWatched() ? 1 : 0;
                                statement.bindLong(3, statementValue0);
                                statement.bindLong(4, value.getDate());
                                if (value.getMessageData() == null) {
                                        statement.bindNull(5);
                                } else {
                                        statement.bindBlob(5, value.getMessageData());
                                }
                                statement.bindLong(6, value.getDurations());
                                statement.bindLong(7, value.getWidth());
                                statement.bindLong(8, value.getHeight());
                                final int statementValue1;
                                statementValue1 = value.isVertical() ? 1 : 0;
                                statement.bindLong(9, statementValue1);
                                statement.bindLong(10, value.getSize());
                                // These two positions feed the WHERE clause, not the SET list. An
                                // unbound SQLite parameter is NULL, so leaving them out would make
                                // the update match no row.
                                statement.bindLong(11, value.getMid());
                                statement.bindLong(12, value.getChannelId());
                        }
                };
                // Shared delete statement: it has no entity binding, so its caller binds the two
                // key values by hand.
                this.deleteStatement = new SharedSQLiteStatement(database) {
                        @Override
                        public String createQuery() {
                                // The parameter order is channelId first and mid second, the
                                // reverse of the column order in the insert statements.
                                // deleteVideoItem binds in this same order.
                                return "DELETE FROM feed_video_data WHERE channelId = ? AND mid = ?";
                        }
                };
        }

        /**
         * Returns the shared immutable empty list from Collections, so adding to it throws
         * UnsupportedOperationException.
         */
        public static List<Class<?>> emptyList() {
                return Collections.emptyList();
        }

        @Override
        public Object insert(final FeedVideoData video, Continuation $completion) {
                return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
                        @Override
                        public Unit call() {
                                // beginTransaction must come before the write and endTransaction
                                // must sit in finally. Without the finally, a thrown insert would
                                // leave the transaction open on the connection.
                                FeedVideoDaoImpl.this.database.beginTransaction();
                                try {
                                        FeedVideoDaoImpl.this.insertAdapter.insert(video);
                                        // Marks the transaction for commit. The commit only
                                        // happens at endTransaction, so skipping this line on an
                                        // exception is what causes the rollback.
                                        FeedVideoDaoImpl.this.database.setTransactionSuccessful();
                                        return Unit.INSTANCE;
                                } finally {
                                        FeedVideoDaoImpl.this.database.endTransaction();
                                }
                        }
                }, $completion);
        }

        @Override
        public Object insertAll(final List videos, Continuation $completion) {
                return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
                        @Override
                        public Unit call() {
                                FeedVideoDaoImpl.this.database.beginTransaction();
                                try {
                                        // insert on an Iterable runs the compiled statement once
                                        // per element. An empty list runs nothing and still
                                        // commits an empty transaction.
                                        FeedVideoDaoImpl.this.replaceAdapter.insert(videos);
                                        FeedVideoDaoImpl.this.database.setTransactionSuccessful();
                                        return Unit.INSTANCE;
                                } finally {
                                        FeedVideoDaoImpl.this.database.endTransaction();
                                }
                        }
                }, $completion);
        }

        @Override
        public Object insertOrUpdate(final FeedVideoData video, Continuation $completion) {
                return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
                        @Override
                        public Unit call() {
                                FeedVideoDaoImpl.this.database.beginTransaction();
                                try {
                                        FeedVideoDaoImpl.this.replaceAdapter.insert(video);
                                        FeedVideoDaoImpl.this.database.setTransactionSuccessful();
                                        return Unit.INSTANCE;
                                } finally {
                                        FeedVideoDaoImpl.this.database.endTransaction();
                                }
                        }
                }, $completion);
        }

        @Override
        public Object insertOrUpdateAll(final List videos, Continuation $completion) {
                return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
                        @Override
                        public Unit call() {
                                FeedVideoDaoImpl.this.database.beginTransaction();
                                try {
                                        FeedVideoDaoImpl.this.replaceAdapter.insert(videos);
                                        FeedVideoDaoImpl.this.database.setTransactionSuccessful();
                                        return Unit.INSTANCE;
                                } finally {
                                        FeedVideoDaoImpl.this.database.endTransaction();
                                }
                        }
                }, $completion);
        }

        @Override
        public Object updateAll(final List videos, Continuation $completion) {
                return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
                        @Override
                        public Unit call() {
                                FeedVideoDaoImpl.this.database.beginTransaction();
                                try {
                                        // handleMultiple returns the total number of affected
                                        // rows, but the value is dropped, so callers cannot tell
                                        // how many entities were actually stored.
                                        FeedVideoDaoImpl.this.updateAdapter.handleMultiple(videos);
                                        FeedVideoDaoImpl.this.database.setTransactionSuccessful();
                                        return Unit.INSTANCE;
                                } finally {
                                        FeedVideoDaoImpl.this.database.endTransaction();
                                }
                        }
                }, $completion);
        }

        @Override
        public Object updateFeedVideo(final FeedVideoData video, Continuation $completion) {
                return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
                        @Override
                        public Unit call() {
                                FeedVideoDaoImpl.this.database.beginTransaction();
                                try {
                                        FeedVideoDaoImpl.this.updateAdapter.handle(video);
                                        FeedVideoDaoImpl.this.database.setTransactionSuccessful();
                                        return Unit.INSTANCE;
                                } finally {
                                        FeedVideoDaoImpl.this.database.endTransaction();
                                }
                        }
                }, $completion);
        }

        @Override
        public Object deleteVideoItem(final long channelId, final int mid, Continuation $completion) {
                return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
                        @Override
                        public Unit call() {
                                // Takes the shared compiled statement. It must be paired with the
                                // release in the finally below so the next call can reuse it.
                                SupportSQLiteStatement stmt = FeedVideoDaoImpl.this.deleteStatement.acquire();
                                stmt.bindLong(1, channelId);
                                stmt.bindLong(2, mid);
                                FeedVideoDaoImpl.this.database.beginTransaction();
                                try {
                                        // executeUpdateDelete returns the number of rows removed,
                                        // which is dropped here. Deleting a pair that is not
                                        // stored succeeds with zero rows.
                                        stmt.executeUpdateDelete();
                                        FeedVideoDaoImpl.this.database.setTransactionSuccessful();
                                        return Unit.INSTANCE;
                                } finally {
                                        FeedVideoDaoImpl.this.database.endTransaction();
                                        // The release comes after endTransaction in the same
                                        // finally, so the statement is returned even if the delete
                                        // or the commit throws.
                                        FeedVideoDaoImpl.this.deleteStatement.release(stmt);
                                }
                        }
                }, $completion);
        }

        @Override
        public Object queryVideoItem(final long channelId, final int mid, Continuation $completion) {
                final String _sql = "SELECT * FROM feed_video_data WHERE channelId = ? AND mid = ?";
                // Takes a pooled query object sized for two arguments. The release in the finally
                // below returns it to the pool, so it must not be touched after the Callable
                // finishes.
                final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
                int _argIndex = 1;
                _statement.bindLong(_argIndex, channelId);
                _argIndex = 2;
                _statement.bindLong(_argIndex, mid);
                // The signal is passed to CoroutinesRoom.execute so that cancelling the calling
                // coroutine can cancel the running read.
                final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
                return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable<FeedVideoData>() {
                        @Override
                        public FeedVideoData call() {
                                // The third argument, false, asks DBUtil not to copy the cursor,
                                // so rows are read directly from the live result.
                                Cursor _cursor = DBUtil.query(database, _statement, false, null);
                                try {
                                        // Column positions are looked up by name because the SQL
                                        // uses SELECT *. If any of these ten columns is missing,
                                        // getColumnIndexOrThrow throws before any row is read.
                                        int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
                                        int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
                                        int _cursorIndexOfIsWatched = CursorUtil.getColumnIndexOrThrow(_cursor, "isWatched");
                                        int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                                        int _cursorIndexOfMessageData = CursorUtil.getColumnIndexOrThrow(_cursor, "messageData");
                                        int _cursorIndexOfDurations = CursorUtil.getColumnIndexOrThrow(_cursor, "durations");
                                        int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
                                        int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
                                        int _cursorIndexOfIsVertical = CursorUtil.getColumnIndexOrThrow(_cursor, "isVertical");
                                        int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
                                        FeedVideoData _result = null;
                                        // moveToFirst is false on an empty result, which leaves
                                        // _result null. If more than one row ever matched, only
                                        // the first would be mapped.
                                        if (_cursor.moveToFirst()) {
                                                final int _tmpMid;
                                                // mid and date are read as int, channelId, durations
                                                // and size as long, and width and height as int,
                                                // matching the FeedVideoData constructor's argument
                                                // types.
                                                _tmpMid = _cursor.getInt(_cursorIndexOfMid);
                                                final long _tmpChannelId;
                                                _tmpChannelId = _cursor.getLong(_cursorIndexOfChannelId);
                                                final boolean _tmpIsWatched;
                                                final int _tmp;
                                                _tmp = _cursor.getInt(_cursorIndexOfIsWatched);
                                                // Any nonzero stored value reads as true. For
                                                // example, a stored 1 gives true and a stored 0
                                                // gives false.
                                                _tmpIsWatched = _tmp != 0;
                                                final int _tmpDate;
                                                _tmpDate = _cursor.getInt(_cursorIndexOfDate);
                                                final byte[] _tmpMessageData;
                                                // isNull is checked first, so a NULL payload maps to
                                                // a null array rather than going through getBlob.
                                                if (_cursor.isNull(_cursorIndexOfMessageData)) {
                                                        _tmpMessageData = null;
                                                } else {
                                                        _tmpMessageData = _cursor.getBlob(_cursorIndexOfMessageData);
                                                }
                                                final long _tmpDurations;
                                                _tmpDurations = _cursor.getLong(_cursorIndexOfDurations);
                                                final int _tmpWidth;
                                                _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
                                                final int _tmpHeight;
                                                _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
                                                final boolean _tmpIsVertical;
                                                final int _tmp_1;
                                                _tmp_1 = _cursor.getInt(_cursorIndexOfIsVertical);
                                                _tmpIsVertical = _tmp_1 != 0;
                                                final long _tmpSize;
                                                _tmpSize = _cursor.getLong(_cursorIndexOfSize);
                                                // The constructor arguments follow the insert column
                                                // order: mid, channelId, isWatched, date,
                                                // messageData, durations, width, height, isVertical,
                                                // size.
                                                _result = new FeedVideoData(_tmpMid, _tmpChannelId, _tmpIsWatched, _tmpDate, _tmpMessageData, _tmpDurations, _tmpWidth, _tmpHeight, _tmpIsVertical, _tmpSize);
                                        }
                                        return _result;
                                } finally {
                                        _cursor.close();
                                        _statement.release();
                                }
                        }
                }, $completion);
        }

        @Override
        public Object queryVideoItems(final long channelId, final List mids,
                                      Continuation $completion) {
                final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
                _stringBuilder.append("SELECT * FROM feed_video_data WHERE channelId = ");
                _stringBuilder.append("?");
                _stringBuilder.append(" AND mid IN (");
                final int _inputSize = mids.size();
                // Appends one comma-separated "?" per mid. With an empty list nothing is appended,
                // and only the channel argument is counted and bound.
                StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
                _stringBuilder.append(")");
                final String _sql = _stringBuilder.toString();
                final int _argCount = 1 + _inputSize;
                final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
                int _argIndex = 1;
                _statement.bindLong(_argIndex, channelId);
                _argIndex = 2;
                // The cast to List<Integer> and auto-unboxing mean a null element throws
                // NullPointerException, and a non-Integer element throws ClassCastException, here
                // on the calling thread before any query runs.
                for (int mid : (List<Integer>) mids) {
                        _statement.bindLong(_argIndex, mid);
                        _argIndex++;
                }
                final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
                return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable<List<FeedVideoData>>() {
                        @Override
                        public List<FeedVideoData> call() {
                                Cursor _cursor = DBUtil.query(database, _statement, false, null);
                                try {
                                        int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
                                        int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
                                        int _cursorIndexOfIsWatched = CursorUtil.getColumnIndexOrThrow(_cursor, "isWatched");
                                        int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                                        int _cursorIndexOfMessageData = CursorUtil.getColumnIndexOrThrow(_cursor, "messageData");
                                        int _cursorIndexOfDurations = CursorUtil.getColumnIndexOrThrow(_cursor, "durations");
                                        int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
                                        int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
                                        int _cursorIndexOfIsVertical = CursorUtil.getColumnIndexOrThrow(_cursor, "isVertical");
                                        int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
                                        // The list is presized to the cursor's row count. There is
                                        // no ORDER BY, so row order is whatever SQLite returns.
                                        final List<FeedVideoData> _result = new ArrayList<FeedVideoData>(_cursor.getCount());
                                        // Every row is mapped, and an empty result gives an empty
                                        // list, never null.
                                        while (_cursor.moveToNext()) {
                                                final FeedVideoData _item;
                                                final int _tmpMid;
                                                _tmpMid = _cursor.getInt(_cursorIndexOfMid);
                                                final long _tmpChannelId;
                                                _tmpChannelId = _cursor.getLong(_cursorIndexOfChannelId);
                                                final boolean _tmpIsWatched;
                                                final int _tmp;
                                                _tmp = _cursor.getInt(_cursorIndexOfIsWatched);
                                                _tmpIsWatched = _tmp != 0;
                                                final int _tmpDate;
                                                _tmpDate = _cursor.getInt(_cursorIndexOfDate);
                                                final byte[] _tmpMessageData;
                                                if (_cursor.isNull(_cursorIndexOfMessageData)) {
                                                        _tmpMessageData = null;
                                                } else {
                                                        _tmpMessageData = _cursor.getBlob(_cursorIndexOfMessageData);
                                                }
                                                final long _tmpDurations;
                                                _tmpDurations = _cursor.getLong(_cursorIndexOfDurations);
                                                final int _tmpWidth;
                                                _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
                                                final int _tmpHeight;
                                                _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
                                                final boolean _tmpIsVertical;
                                                final int _tmp_1;
                                                _tmp_1 = _cursor.getInt(_cursorIndexOfIsVertical);
                                                _tmpIsVertical = _tmp_1 != 0;
                                                final long _tmpSize;
                                                _tmpSize = _cursor.getLong(_cursorIndexOfSize);
                                                _item = new FeedVideoData(_tmpMid, _tmpChannelId, _tmpIsWatched, _tmpDate, _tmpMessageData, _tmpDurations, _tmpWidth, _tmpHeight, _tmpIsVertical, _tmpSize);
                                                _result.add(_item);
                                        }
                                        return _result;
                                } finally {
                                        _cursor.close();
                                        _statement.release();
                                }
                        }
                }, $completion);
        }

        @Override
        public Object getWatchedItems(Continuation $completion) {
                final String _sql = "SELECT `feed_video_data`.`mid` AS `mid`, `feed_video_data`.`channelId` AS `channelId`, `feed_video_data`.`isWatched` AS `isWatched`, `feed_video_data`.`date` AS `date`, `feed_video_data`.`messageData` AS `messageData`, `feed_video_data`.`durations` AS `durations`, `feed_video_data`.`width` AS `width`, `feed_video_data`.`height` AS `height`, `feed_video_data`.`isVertical` AS `isVertical`, `feed_video_data`.`size` AS `size` FROM feed_video_data WHERE isWatched = 1";
                final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
                final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
                return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable<List<FeedVideoData>>() {
                        @Override
                        public List<FeedVideoData> call() {
                                Cursor _cursor = DBUtil.query(database, _statement, false, null);
                                try {
                                        // No column index lookup happens in this method, so a
                                        // schema change raises no error here and instead shows up
                                        // as wrong values.
                                        final List<FeedVideoData> _result = new ArrayList<FeedVideoData>(_cursor.getCount());
                                        while (_cursor.moveToNext()) {
                                                final FeedVideoData _item;
                                                final int _tmpMid;
                                                // Position 0 is mid, 1 channelId, 2 isWatched, 3
                                                // date, 4 messageData, 5 durations, 6 width, 7
                                                // height, 8 isVertical and 9 size, in the alias
                                                // order of the SQL above.
                                                _tmpMid = _cursor.getInt(0);
                                                final long _tmpChannelId;
                                                _tmpChannelId = _cursor.getLong(1);
                                                final boolean _tmpIsWatched;
                                                final int _tmp;
                                                _tmp = _cursor.getInt(2);
                                                _tmpIsWatched = _tmp != 0;
                                                final int _tmpDate;
                                                _tmpDate = _cursor.getInt(3);
                                                final byte[] _tmpMessageData;
                                                // The payload at position 4 keeps its NULL as a null
                                                // array, the same as in the name-based readers.
                                                if (_cursor.isNull(4)) {
                                                        _tmpMessageData = null;
                                                } else {
                                                        _tmpMessageData = _cursor.getBlob(4);
                                                }
                                                final long _tmpDurations;
                                                _tmpDurations = _cursor.getLong(5);
                                                final int _tmpWidth;
                                                _tmpWidth = _cursor.getInt(6);
                                                final int _tmpHeight;
                                                _tmpHeight = _cursor.getInt(7);
                                                final boolean _tmpIsVertical;
                                                final int _tmp_1;
                                                _tmp_1 = _cursor.getInt(8);
                                                _tmpIsVertical = _tmp_1 != 0;
                                                final long _tmpSize;
                                                _tmpSize = _cursor.getLong(9);
                                                _item = new FeedVideoData(_tmpMid, _tmpChannelId, _tmpIsWatched, _tmpDate, _tmpMessageData, _tmpDurations, _tmpWidth, _tmpHeight, _tmpIsVertical, _tmpSize);
                                                _result.add(_item);
                                        }
                                        return _result;
                                } finally {
                                        _cursor.close();
                                        _statement.release();
                                }
                        }
                }, $completion);
        }

        @Override
        public Object getWatchedItems(int preGetTime, Continuation $completion) {
                final String _sql = "SELECT * FROM feed_video_data WHERE isWatched = 1 AND date < ?";
                final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
                int _argIndex = 1;
                // The int preGetTime is widened to long for binding and compared against the
                // stored integer date.
                _statement.bindLong(_argIndex, preGetTime);
                final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
                return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable<List<FeedVideoData>>() {
                        @Override
                        public List<FeedVideoData> call() {
                                Cursor _cursor = DBUtil.query(database, _statement, false, null);
                                try {
                                        // Uses name-based index lookup, unlike the argument-free
                                        // getWatchedItems, because this SQL is SELECT *.
                                        int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
                                        int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
                                        int _cursorIndexOfIsWatched = CursorUtil.getColumnIndexOrThrow(_cursor, "isWatched");
                                        int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                                        int _cursorIndexOfMessageData = CursorUtil.getColumnIndexOrThrow(_cursor, "messageData");
                                        int _cursorIndexOfDurations = CursorUtil.getColumnIndexOrThrow(_cursor, "durations");
                                        int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
                                        int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
                                        int _cursorIndexOfIsVertical = CursorUtil.getColumnIndexOrThrow(_cursor, "isVertical");
                                        int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
                                        final List<FeedVideoData> _result = new ArrayList<FeedVideoData>(_cursor.getCount());
                                        while (_cursor.moveToNext()) {
                                                final FeedVideoData _item;
                                                final int _tmpMid;
                                                _tmpMid = _cursor.getInt(_cursorIndexOfMid);
                                                final long _tmpChannelId;
                                                _tmpChannelId = _cursor.getLong(_cursorIndexOfChannelId);
                                                final boolean _tmpIsWatched;
                                                final int _tmp;
                                                _tmp = _cursor.getInt(_cursorIndexOfIsWatched);
                                                _tmpIsWatched = _tmp != 0;
                                                final int _tmpDate;
                                                _tmpDate = _cursor.getInt(_cursorIndexOfDate);
                                                final byte[] _tmpMessageData;
                                                if (_cursor.isNull(_cursorIndexOfMessageData)) {
                                                        _tmpMessageData = null;
                                                } else {
                                                        _tmpMessageData = _cursor.getBlob(_cursorIndexOfMessageData);
                                                }
                                                final long _tmpDurations;
                                                _tmpDurations = _cursor.getLong(_cursorIndexOfDurations);
                                                final int _tmpWidth;
                                                _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
                                                final int _tmpHeight;
                                                _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
                                                final boolean _tmpIsVertical;
                                                final int _tmp_1;
                                                _tmp_1 = _cursor.getInt(_cursorIndexOfIsVertical);
                                                _tmpIsVertical = _tmp_1 != 0;
                                                final long _tmpSize;
                                                _tmpSize = _cursor.getLong(_cursorIndexOfSize);
                                                _item = new FeedVideoData(_tmpMid, _tmpChannelId, _tmpIsWatched, _tmpDate, _tmpMessageData, _tmpDurations, _tmpWidth, _tmpHeight, _tmpIsVertical, _tmpSize);
                                                _result.add(_item);
                                        }
                                        return _result;
                                } finally {
                                        _cursor.close();
                                        _statement.release();
                                }
                        }
                }, $completion);
        }

        /**
         * Returns rows whose size column is exactly 0. It reads by fixed positions 0 to 9, which
         * rely on the alias order in this SQL.
         */
        @Override
        public Object getAllWithSize0(Continuation $completion) {
                // size = 0 only matches a stored zero. The size filter in getFilteredVideos
                // compares with an upper bound instead.
                final String _sql = "SELECT `feed_video_data`.`mid` AS `mid`, `feed_video_data`.`channelId` AS `channelId`, `feed_video_data`.`isWatched` AS `isWatched`, `feed_video_data`.`date` AS `date`, `feed_video_data`.`messageData` AS `messageData`, `feed_video_data`.`durations` AS `durations`, `feed_video_data`.`width` AS `width`, `feed_video_data`.`height` AS `height`, `feed_video_data`.`isVertical` AS `isVertical`, `feed_video_data`.`size` AS `size` FROM feed_video_data WHERE size = 0";
                final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
                final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
                return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable<List<FeedVideoData>>() {
                        @Override
                        public List<FeedVideoData> call() {
                                Cursor _cursor = DBUtil.query(database, _statement, false, null);
                                try {
                                        final List<FeedVideoData> _result = new ArrayList<FeedVideoData>(_cursor.getCount());
                                        while (_cursor.moveToNext()) {
                                                final FeedVideoData _item;
                                                final int _tmpMid;
                                                _tmpMid = _cursor.getInt(0);
                                                final long _tmpChannelId;
                                                _tmpChannelId = _cursor.getLong(1);
                                                final boolean _tmpIsWatched;
                                                final int _tmp;
                                                _tmp = _cursor.getInt(2);
                                                _tmpIsWatched = _tmp != 0;
                                                final int _tmpDate;
                                                _tmpDate = _cursor.getInt(3);
                                                final byte[] _tmpMessageData;
                                                if (_cursor.isNull(4)) {
                                                        _tmpMessageData = null;
                                                } else {
                                                        _tmpMessageData = _cursor.getBlob(4);
                                                }
                                                final long _tmpDurations;
                                                _tmpDurations = _cursor.getLong(5);
                                                final int _tmpWidth;
                                                _tmpWidth = _cursor.getInt(6);
                                                final int _tmpHeight;
                                                _tmpHeight = _cursor.getInt(7);
                                                final boolean _tmpIsVertical;
                                                final int _tmp_1;
                                                _tmp_1 = _cursor.getInt(8);
                                                _tmpIsVertical = _tmp_1 != 0;
                                                final long _tmpSize;
                                                _tmpSize = _cursor.getLong(9);
                                                _item = new FeedVideoData(_tmpMid, _tmpChannelId, _tmpIsWatched, _tmpDate, _tmpMessageData, _tmpDurations, _tmpWidth, _tmpHeight, _tmpIsVertical, _tmpSize);
                                                _result.add(_item);
                                        }
                                        return _result;
                                } finally {
                                        _cursor.close();
                                        _statement.release();
                                }
                        }
                }, $completion);
        }

        @Override
        public Object getVideoCountByChannelId(final long channelId,
                                               Continuation $completion) {
                final String _sql = "SELECT COUNT(*) FROM feed_video_data WHERE channelId = ?";
                final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
                int _argIndex = 1;
                _statement.bindLong(_argIndex, channelId);
                final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
                return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable<Integer>() {
                        @Override
                        public Integer call() {
                                Cursor _cursor = DBUtil.query(database, _statement, false, null);
                                try {
                                        // The preset 0 is only returned if the cursor had no row
                                        // at all. Otherwise the count at column 0 replaces it.
                                        Integer _result = 0;
                                        if (_cursor.moveToFirst()) {
                                                final int _tmp;
                                                _tmp = _cursor.getInt(0);
                                                _result = _tmp;
                                        }
                                        return _result;
                                } finally {
                                        _cursor.close();
                                        _statement.release();
                                }
                        }
                }, $completion);
        }

        @Override
        public Object getVideoCountByChannelIds(final List channelIds, Continuation $completion) {
                final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
                _stringBuilder.append("SELECT COUNT(*) FROM feed_video_data WHERE channelId IN (");
                final int _inputSize = channelIds.size();
                StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
                _stringBuilder.append(")");
                final String _sql = _stringBuilder.toString();
                final int _argCount = _inputSize;
                final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
                int _argIndex = 1;
                // Unboxing each element as long means a null element throws NullPointerException,
                // and a non-Long element throws ClassCastException, before the query runs.
                for (long _item : (List<Long>) channelIds) {
                        _statement.bindLong(_argIndex, _item);
                        _argIndex++;
                }
                final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
                return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable<Integer>() {
                        @Override
                        public Integer call() {
                                Cursor _cursor = DBUtil.query(database, _statement, false, null);
                                try {
                                        Integer _result = 0;
                                        if (_cursor.moveToFirst()) {
                                                final int _tmp;
                                                _tmp = _cursor.getInt(0);
                                                _result = _tmp;
                                        }
                                        return _result;
                                } finally {
                                        _cursor.close();
                                        _statement.release();
                                }
                        }
                }, $completion);
        }

        @Override
        public Object getAll(Continuation $completion) {
                final String _sql = "SELECT `feed_video_data`.`mid` AS `mid`, `feed_video_data`.`channelId` AS `channelId`, `feed_video_data`.`isWatched` AS `isWatched`, `feed_video_data`.`date` AS `date`, `feed_video_data`.`messageData` AS `messageData`, `feed_video_data`.`durations` AS `durations`, `feed_video_data`.`width` AS `width`, `feed_video_data`.`height` AS `height`, `feed_video_data`.`isVertical` AS `isVertical`, `feed_video_data`.`size` AS `size` FROM feed_video_data";
                final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
                final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
                return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable<List<FeedVideoData>>() {
                        @Override
                        public List<FeedVideoData> call() {
                                Cursor _cursor = DBUtil.query(database, _statement, false, null);
                                try {
                                        final List<FeedVideoData> _result = new ArrayList<FeedVideoData>(_cursor.getCount());
                                        while (_cursor.moveToNext()) {
                                                final FeedVideoData _item;
                                                final int _tmpMid;
                                                _tmpMid = _cursor.getInt(0);
                                                final long _tmpChannelId;
                                                _tmpChannelId = _cursor.getLong(1);
                                                final boolean _tmpIsWatched;
                                                final int _tmp;
                                                _tmp = _cursor.getInt(2);
                                                _tmpIsWatched = _tmp != 0;
                                                final int _tmpDate;
                                                _tmpDate = _cursor.getInt(3);
                                                final byte[] _tmpMessageData;
                                                if (_cursor.isNull(4)) {
                                                        _tmpMessageData = null;
                                                } else {
                                                        _tmpMessageData = _cursor.getBlob(4);
                                                }
                                                final long _tmpDurations;
                                                _tmpDurations = _cursor.getLong(5);
                                                final int _tmpWidth;
                                                _tmpWidth = _cursor.getInt(6);
                                                final int _tmpHeight;
                                                _tmpHeight = _cursor.getInt(7);
                                                final boolean _tmpIsVertical;
                                                final int _tmp_1;
                                                _tmp_1 = _cursor.getInt(8);
                                                _tmpIsVertical = _tmp_1 != 0;
                                                final long _tmpSize;
                                                _tmpSize = _cursor.getLong(9);
                                                _item = new FeedVideoData(_tmpMid, _tmpChannelId, _tmpIsWatched, _tmpDate, _tmpMessageData, _tmpDurations, _tmpWidth, _tmpHeight, _tmpIsVertical, _tmpSize);
                                                _result.add(_item);
                                        }
                                        return _result;
                                } finally {
                                        _cursor.close();
                                        _statement.release();
                                }
                        }
                }, $completion);
        }

        @Override
        public Object getFilteredVideos(final List ids, final int maxDate,
                                        final boolean byVertical, final boolean showWatched, final int minDuration,
                                        final int max, final boolean shouldFilterSize, final int preGetCount,
                                        Continuation $completion) {
                final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
                _stringBuilder.append("SELECT * FROM feed_video_data WHERE (channelId IN (");
                final int _inputSize = ids.size();
                StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
                _stringBuilder.append(")) AND (date <= ");
                _stringBuilder.append("?");
                _stringBuilder.append(") AND (isVertical = ");
                _stringBuilder.append("?");
                // isWatched is compared for equality with the bound flag, so showWatched true
                // returns only watched rows and false returns only unwatched ones, never both.
                _stringBuilder.append(") AND isWatched = ");
                _stringBuilder.append("?");
                _stringBuilder.append(" AND (durations >= ");
                _stringBuilder.append("?");
                _stringBuilder.append(" AND durations <= ");
                _stringBuilder.append("?");
                _stringBuilder.append(") AND (");
                _stringBuilder.append("?");
                // When the bound flag is 0, the left side is true and no size cap applies. When it
                // is 1, only rows with size at most 524288000 * 2, which SQLite evaluates to
                // 1048576000, are kept. ORDER BY RANDOM() makes each call return a different
                // shuffle of the matches.
                _stringBuilder.append(" = 0 OR size <= 524288000 * 2) ORDER BY RANDOM() LIMIT ");
                _stringBuilder.append("?");
                final String _sql = _stringBuilder.toString();
                // One placeholder per id plus seven scalar ones. For example, three ids give 10
                // arguments: ids at 1 to 3, maxDate 4, byVertical 5, showWatched 6, minDuration 7,
                // max 8, shouldFilterSize 9, preGetCount 10.
                final int _argCount = 1 + _inputSize + 1 + 1 + 1 + 1 + 1 + 1;
                final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
                int _argIndex = 1;
                for (long _item : (List<Long>) ids) {
                        _statement.bindLong(_argIndex, _item);
                        _argIndex++;
                }
                // Resets the index to the first placeholder after the IN list. Each later line
                // adds one, and these positions must stay in step with the order in which "?" was
                // appended above.
                _argIndex = 1 + _inputSize;
                _statement.bindLong(_argIndex, maxDate);
                _argIndex = 1 + _inputSize + 1;
                final int _tmp;
                _tmp = byVertical ? 1 : 0;
                _statement.bindLong(_argIndex, _tmp);
                _argIndex = 1 + _inputSize + 1 + 1;
                final int _tmp_1;
                _tmp_1 = showWatched ? 1 : 0;
                _statement.bindLong(_argIndex, _tmp_1);
                _argIndex = 1 + _inputSize + 1 + 1 + 1;
                _statement.bindLong(_argIndex, minDuration);
                _argIndex = 1 + _inputSize + 1 + 1 + 1 + 1;
                _statement.bindLong(_argIndex, max);
                _argIndex = 1 + _inputSize + 1 + 1 + 1 + 1 + 1;
                final int _tmp_2;
                _tmp_2 = shouldFilterSize ? 1 : 0;
                _statement.bindLong(_argIndex, _tmp_2);
                _argIndex = 1 + _inputSize + 1 + 1 + 1 + 1 + 1 + 1;
                // The LIMIT value. SQLite returns no rows for 0 and treats a negative limit as no
                // upper bound.
                _statement.bindLong(_argIndex, preGetCount);
                final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
                return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable<List<FeedVideoData>>() {
                        @Override
                        public List<FeedVideoData> call() {
                                // The columns come back from SELECT *, so they are looked up by
                                // name here, and the mapping matches queryVideoItem.
                                Cursor _cursor = DBUtil.query(database, _statement, false, null);
                                try {
                                        final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
                                        final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
                                        final int _cursorIndexOfIsWatched = CursorUtil.getColumnIndexOrThrow(_cursor, "isWatched");
                                        final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                                        final int _cursorIndexOfMessageData = CursorUtil.getColumnIndexOrThrow(_cursor, "messageData");
                                        final int _cursorIndexOfDurations = CursorUtil.getColumnIndexOrThrow(_cursor, "durations");
                                        final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
                                        final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
                                        final int _cursorIndexOfIsVertical = CursorUtil.getColumnIndexOrThrow(_cursor, "isVertical");
                                        final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
                                        // The list is presized from the cursor count, so at most
                                        // preGetCount entries are allocated when the limit is
                                        // positive.
                                        final List<FeedVideoData> _result = new ArrayList<FeedVideoData>(_cursor.getCount());
                                        while (_cursor.moveToNext()) {
                                                final FeedVideoData _item_1;
                                                final int _tmpMid;
                                                _tmpMid = _cursor.getInt(_cursorIndexOfMid);
                                                final long _tmpChannelId;
                                                _tmpChannelId = _cursor.getLong(_cursorIndexOfChannelId);
                                                final boolean _tmpIsWatched;
                                                final int _tmp_2;
                                                _tmp_2 = _cursor.getInt(_cursorIndexOfIsWatched);
                                                _tmpIsWatched = _tmp_2 != 0;
                                                final int _tmpDate;
                                                _tmpDate = _cursor.getInt(_cursorIndexOfDate);
                                                final byte[] _tmpMessageData;
                                                if (_cursor.isNull(_cursorIndexOfMessageData)) {
                                                        _tmpMessageData = null;
                                                } else {
                                                        _tmpMessageData = _cursor.getBlob(_cursorIndexOfMessageData);
                                                }
                                                final long _tmpDurations;
                                                _tmpDurations = _cursor.getLong(_cursorIndexOfDurations);
                                                final int _tmpWidth;
                                                _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
                                                final int _tmpHeight;
                                                _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
                                                final boolean _tmpIsVertical;
                                                final int _tmp_3;
                                                _tmp_3 = _cursor.getInt(_cursorIndexOfIsVertical);
                                                _tmpIsVertical = _tmp_3 != 0;
                                                final long _tmpSize;
                                                _tmpSize = _cursor.getLong(_cursorIndexOfSize);
                                                _item_1 = new FeedVideoData(_tmpMid, _tmpChannelId, _tmpIsWatched, _tmpDate, _tmpMessageData, _tmpDurations, _tmpWidth, _tmpHeight, _tmpIsVertical, _tmpSize);
                                                _result.add(_item_1);
                                        }
                                        return _result;
                                } finally {
                                        _cursor.close();
                                        _statement.release();
                                }
                        }
                }, $completion);
        }

        @Override
        public Object getFilteredVideosNoFilterVertical(final List ids, final int maxDate,
                                                        final boolean showWatched, final int minDuration,
                                                        final int max, final boolean shouldFilterSize, final int preGetCount,
                                                        Continuation $completion) {
                final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
                _stringBuilder.append("SELECT * FROM feed_video_data WHERE (channelId IN (");
                final int _inputSize = ids.size();
                StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
                _stringBuilder.append(")) AND (date <= ");
                _stringBuilder.append("?");
                _stringBuilder.append(") AND isWatched = ");
                _stringBuilder.append("?");
                _stringBuilder.append(" AND (durations >= ");
                _stringBuilder.append("?");
                _stringBuilder.append(" AND durations <= ");
                _stringBuilder.append("?");
                _stringBuilder.append(") AND (");
                _stringBuilder.append("?");
                // The size switch works as in getFilteredVideos: a bound 0 disables the cap and a
                // bound 1 keeps rows with size at most 1048576000.
                _stringBuilder.append(" = 0 OR size <= 524288000 * 2) ORDER BY RANDOM() LIMIT ");
                _stringBuilder.append("?");
                final String _sql = _stringBuilder.toString();
                final int _argCount = 1 + _inputSize + 1 + 1 + 1 + 1 + 1;
                final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
                int _argIndex = 1;
                for (long _item : (List<Long>) ids) {
                        _statement.bindLong(_argIndex, _item);
                        _argIndex++;
                }
                // Positions now follow directly after the ids because there is no isVertical
                // placeholder. Copying index arithmetic from getFilteredVideos would shift every
                // later argument by one.
                _argIndex = 1 + _inputSize;
                _statement.bindLong(_argIndex, maxDate);
                _argIndex = 1 + _inputSize + 1;
                final int _tmp;
                _tmp = showWatched ? 1 : 0;
                _statement.bindLong(_argIndex, _tmp);
                _argIndex = 1 + _inputSize + 1 + 1;
                _statement.bindLong(_argIndex, minDuration);
                _argIndex = 1 + _inputSize + 1 + 1 + 1;
                _statement.bindLong(_argIndex, max);
                _argIndex = 1 + _inputSize + 1 + 1 + 1 + 1;
                final int _tmp_1;
                _tmp_1 = shouldFilterSize ? 1 : 0;
                _statement.bindLong(_argIndex, _tmp_1);
                _argIndex = 1 + _inputSize + 1 + 1 + 1 + 1 + 1;
                _statement.bindLong(_argIndex, preGetCount);
                final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
                return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable<List<FeedVideoData>>() {
                        @Override
                        public List<FeedVideoData> call() {
                                Cursor _cursor = DBUtil.query(database, _statement, false, null);
                                try {
                                        final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
                                        final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
                                        final int _cursorIndexOfIsWatched = CursorUtil.getColumnIndexOrThrow(_cursor, "isWatched");
                                        final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                                        final int _cursorIndexOfMessageData = CursorUtil.getColumnIndexOrThrow(_cursor, "messageData");
                                        final int _cursorIndexOfDurations = CursorUtil.getColumnIndexOrThrow(_cursor, "durations");
                                        final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
                                        final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
                                        final int _cursorIndexOfIsVertical = CursorUtil.getColumnIndexOrThrow(_cursor, "isVertical");
                                        final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
                                        final List<FeedVideoData> _result = new ArrayList<FeedVideoData>(_cursor.getCount());
                                        while (_cursor.moveToNext()) {
                                                final FeedVideoData _item_1;
                                                final int _tmpMid;
                                                _tmpMid = _cursor.getInt(_cursorIndexOfMid);
                                                final long _tmpChannelId;
                                                _tmpChannelId = _cursor.getLong(_cursorIndexOfChannelId);
                                                final boolean _tmpIsWatched;
                                                final int _tmp_2;
                                                _tmp_2 = _cursor.getInt(_cursorIndexOfIsWatched);
                                                _tmpIsWatched = _tmp_2 != 0;
                                                final int _tmpDate;
                                                _tmpDate = _cursor.getInt(_cursorIndexOfDate);
                                                final byte[] _tmpMessageData;
                                                if (_cursor.isNull(_cursorIndexOfMessageData)) {
                                                        _tmpMessageData = null;
                                                } else {
                                                        _tmpMessageData = _cursor.getBlob(_cursorIndexOfMessageData);
                                                }
                                                final long _tmpDurations;
                                                _tmpDurations = _cursor.getLong(_cursorIndexOfDurations);
                                                final int _tmpWidth;
                                                _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
                                                final int _tmpHeight;
                                                _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
                                                final boolean _tmpIsVertical;
                                                final int _tmp_3;
                                                _tmp_3 = _cursor.getInt(_cursorIndexOfIsVertical);
                                                _tmpIsVertical = _tmp_3 != 0;
                                                final long _tmpSize;
                                                _tmpSize = _cursor.getLong(_cursorIndexOfSize);
                                                _item_1 = new FeedVideoData(_tmpMid, _tmpChannelId, _tmpIsWatched, _tmpDate, _tmpMessageData, _tmpDurations, _tmpWidth, _tmpHeight, _tmpIsVertical, _tmpSize);
                                                _result.add(_item_1);
                                        }
                                        return _result;
                                } finally {
                                        _cursor.close();
                                        _statement.release();
                                }
                        }
                }, $completion);
        }

        @Override
        public Object count(Continuation $completion) {
                final String _sql = "SELECT COUNT(*) FROM feed_video_data";
                final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
                final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
                return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable<Integer>() {
                        @Override
                        public Integer call() {
                                Cursor _cursor = DBUtil.query(database, _statement, false, null);
                                try {
                                        Integer _result = 0;
                                        if (_cursor.moveToFirst()) {
                                                final int _tmp;
                                                _tmp = _cursor.getInt(0);
                                                _result = _tmp;
                                        }
                                        return _result;
                                } finally {
                                        _cursor.close();
                                        _statement.release();
                                }
                        }
                }, $completion);
        }

        @Override
        public Object getMinDate(Continuation $completion) {
                final String _sql = "SELECT date FROM feed_video_data ORDER BY date ASC LIMIT 1";
                final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
                final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
                return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable<Integer>() {
                        @Override
                        public Integer call() {
                                Cursor _cursor = DBUtil.query(database, _statement, false, null);
                                try {
                                        Integer _result = null;
                                        if (_cursor.moveToFirst()) {
                                                // getInt would read a NULL as 0, making it look like
                                                // a real date of 0. The isNull check keeps that case
                                                // as null instead.
                                                if (_cursor.isNull(0)) {
                                                        _result = null;
                                                } else {
                                                        final int _tmp;
                                                        _tmp = _cursor.getInt(0);
                                                        _result = _tmp;
                                                }
                                        }
                                        return _result;
                                } finally {
                                        _cursor.close();
                                        _statement.release();
                                }
                        }
                }, $completion);
        }
}
