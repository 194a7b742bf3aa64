/*
 * Stores and reads playback-history rows of the recent_play_info table through Room, mapping each
 * row to a RecentPlayInfo built from thirteen columns in a set order. The constructor builds four
 * entity adapters and two shared delete statements once per database. Each write method wraps one
 * of them in its own transaction and commits only if the statement returns without throwing. Each
 * read method binds its arguments into a pooled RoomSQLiteQuery, walks the cursor and rebuilds
 * entities field by field, then closes the cursor and returns the query to the pool in a finally
 * block. Paged and sorted reads order by lastWatchTimeMs, newest first, and no method hands work
 * to another thread.
 */
package app.recentplay;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanmerex.recentplay.RecentPlayInfo;
import com.lanmerex.recentplay.RecentPlayInfoDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The adapters and shared statements compile their SQL against the database passed to the
 * constructor, so an instance belongs to that one database.
 */
public final class RecentPlayInfoDaoImpl implements RecentPlayInfoDao {
  /**
   * Database that runs every statement and query, and that owns the transactions opened by the
   * write methods.
   */
  private final RoomDatabase database;

  /**
   * Plain insert: with OR ABORT, a row that breaks a uniqueness constraint, such as a repeated
   * key, makes the insert throw instead of overwriting the existing row.
   */
  private final EntityInsertionAdapter<RecentPlayInfo> insertAdapter;

  /**
   * Same column list and bindings as insertAdapter but with OR REPLACE, so a conflicting row is
   * removed and the new values are written in its place.
   */
  private final EntityInsertionAdapter<RecentPlayInfo> insertOrUpdateAdapter;

  /**
   * Deletes one row per entity and matches only on documentId; every other field of the entity is
   * ignored.
   */
  private final EntityDeletionOrUpdateAdapter<RecentPlayInfo> deleteAdapter;

  /**
   * Rewrites every column of the row whose documentId equals the entity's documentId.
   */
  private final EntityDeletionOrUpdateAdapter<RecentPlayInfo> updateAdapter;

  /**
   * Reusable statement that empties the whole table; it takes no arguments.
   */
  private final SharedSQLiteStatement deleteAllStatement;

  /**
   * Reusable statement with one placeholder, bound for each call of deleteByDocumentId.
   */
  private final SharedSQLiteStatement deleteByDocumentIdStatement;

  /**
   * Only defines the SQL and the binding for each statement; the SQL is compiled when an adapter
   * or statement is first acquired, so building this object does no database work.
   */
  public RecentPlayInfoDaoImpl(@NonNull final RoomDatabase db) {
    this.database = db;
    // Each adapter pairs the SQL from createQuery with a bind method that fills its placeholders
    // from one entity.
    this.insertAdapter = new EntityInsertionAdapter<RecentPlayInfo>(db) {
      @Override
      @NonNull
      public String createQuery() {
        // The column order here sets the bind indices 1 to 13 used in bind below, so adding or
        // moving a column means changing both together.
        return "INSERT OR ABORT INTO `recent_play_info` (`documentId`,`fileName`,`fileSize`,`durationMs`,`messageData`,`hash`,`lastWatchTimeMs`,`messageId`,`dialogId`,`curWatchPosMs`,`progress`,`isDownloaded`,`isPlayFinished`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RecentPlayInfo entity) {
        // Bind indices start at 1 and follow the column list of createQuery exactly.
        statement.bindLong(1, entity.getDocumentId());
        // Android's statement binders reject a null string, so a missing file name is sent as SQL
        // NULL instead.
        if (entity.getFileName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getFileName());
        }
        statement.bindLong(3, entity.getFileSize());
        statement.bindLong(4, entity.getDurationMs());
        // Same null handling for the raw message bytes, which are stored as a BLOB.
        if (entity.getMessageData() == null) {
          statement.bindNull(5);
        } else {
          statement.bindBlob(5, entity.getMessageData());
        }
        // hash is written with bindLong here, while the read methods take it back with getInt to
        // match the constructor.
        statement.bindLong(6, entity.getHash());
        statement.bindLong(7, entity.getLastWatchTimeMs());
        statement.bindLong(8, entity.getMessageId());
        statement.bindLong(9, entity.getDialogId());
        statement.bindLong(10, entity.getCurWatchPosMs());
        // Progress is written as a double, so a float such as 0.99f widens to about 0.9900000095;
        // this matters for the progress < 0.99 filter in queryTopUnFinishedPlayHistory.
        statement.bindDouble(11, entity.getProgress());
        // SQLite has no boolean type, so each flag is stored as 1 for true and 0 for false.
        final int _tmpDownloadedFlag = entity.isDownloaded() ? 1 : 0;
        statement.bindLong(12, _tmpDownloadedFlag);
        final int _tmpPlayFinishedFlag = entity.isPlayFinished() ? 1 : 0;
        statement.bindLong(13, _tmpPlayFinishedFlag);
      }
    };
    this.insertOrUpdateAdapter = new EntityInsertionAdapter<RecentPlayInfo>(db) {
      @Override
      @NonNull
      public String createQuery() {
        // On a conflict, OR REPLACE deletes the existing row and inserts this one, so the effect
        // is an upsert keyed by the conflicting column.
        return "INSERT OR REPLACE INTO `recent_play_info` (`documentId`,`fileName`,`fileSize`,`durationMs`,`messageData`,`hash`,`lastWatchTimeMs`,`messageId`,`dialogId`,`curWatchPosMs`,`progress`,`isDownloaded`,`isPlayFinished`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RecentPlayInfo entity) {
        // Identical binding to insertAdapter; keep the two in step when the entity gains or loses
        // a field.
        statement.bindLong(1, entity.getDocumentId());
        if (entity.getFileName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getFileName());
        }
        statement.bindLong(3, entity.getFileSize());
        statement.bindLong(4, entity.getDurationMs());
        if (entity.getMessageData() == null) {
          statement.bindNull(5);
        } else {
          statement.bindBlob(5, entity.getMessageData());
        }
        statement.bindLong(6, entity.getHash());
        statement.bindLong(7, entity.getLastWatchTimeMs());
        statement.bindLong(8, entity.getMessageId());
        statement.bindLong(9, entity.getDialogId());
        statement.bindLong(10, entity.getCurWatchPosMs());
        statement.bindDouble(11, entity.getProgress());
        final int _tmpDownloadedFlag = entity.isDownloaded() ? 1 : 0;
        statement.bindLong(12, _tmpDownloadedFlag);
        final int _tmpPlayFinishedFlag = entity.isPlayFinished() ? 1 : 0;
        statement.bindLong(13, _tmpPlayFinishedFlag);
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<RecentPlayInfo>(db) {
      @Override
      @NonNull
      public String createQuery() {
        // Matching on documentId alone means two entities with the same documentId remove the same
        // row.
        return "DELETE FROM `recent_play_info` WHERE `documentId` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RecentPlayInfo entity) {
        // Only index 1 is bound because the WHERE clause has the single documentId placeholder.
        statement.bindLong(1, entity.getDocumentId());
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<RecentPlayInfo>(db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR ABORT makes a constraint violation throw. The SET list also rewrites documentId, with
        // the same value used in the WHERE match, so the key does not change.
        return "UPDATE OR ABORT `recent_play_info` SET `documentId` = ?,`fileName` = ?,`fileSize` = ?,`durationMs` = ?,`messageData` = ?,`hash` = ?,`lastWatchTimeMs` = ?,`messageId` = ?,`dialogId` = ?,`curWatchPosMs` = ?,`progress` = ?,`isDownloaded` = ?,`isPlayFinished` = ? WHERE `documentId` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RecentPlayInfo entity) {
        // Indices 1 to 13 fill the SET list in the order of the query above.
        statement.bindLong(1, entity.getDocumentId());
        if (entity.getFileName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getFileName());
        }
        statement.bindLong(3, entity.getFileSize());
        statement.bindLong(4, entity.getDurationMs());
        if (entity.getMessageData() == null) {
          statement.bindNull(5);
        } else {
          statement.bindBlob(5, entity.getMessageData());
        }
        statement.bindLong(6, entity.getHash());
        statement.bindLong(7, entity.getLastWatchTimeMs());
        statement.bindLong(8, entity.getMessageId());
        statement.bindLong(9, entity.getDialogId());
        statement.bindLong(10, entity.getCurWatchPosMs());
        statement.bindDouble(11, entity.getProgress());
        final int _tmpDownloadedFlag = entity.isDownloaded() ? 1 : 0;
        statement.bindLong(12, _tmpDownloadedFlag);
        final int _tmpPlayFinishedFlag = entity.isPlayFinished() ? 1 : 0;
        statement.bindLong(13, _tmpPlayFinishedFlag);
        // Index 14 is the WHERE placeholder. If no row has this documentId, nothing is updated and
        // no error is raised.
        statement.bindLong(14, entity.getDocumentId());
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(db) {
      @Override
      @NonNull
      public String createQuery() {
        // Removes every row with no condition.
        final String _query = "DELETE FROM recent_play_info";
        return _query;
      }
    };
    this.deleteByDocumentIdStatement = new SharedSQLiteStatement(db) {
      @Override
      @NonNull
      public String createQuery() {
        // The single placeholder is bound in deleteByDocumentId just after the statement is
        // acquired.
        final String _query = "DELETE FROM recent_play_info WHERE documentId = ?";
        return _query;
      }
    };
  }

  /**
   * Runs the insert in its own transaction; if the OR ABORT conflict throws,
   * setTransactionSuccessful is skipped, endTransaction rolls back, and the exception reaches the
   * caller.
   */
  @Override
  public void insert(final RecentPlayInfo recentPlayInfo) {
    // Fails at once if this blocking call is made from inside a suspending (coroutine) Room
    // transaction.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      insertAdapter.insert(recentPlayInfo);
      // Marking success only after the insert returns is what lets a thrown exception roll the
      // work back.
      database.setTransactionSuccessful();
    } finally {
      // Runs whether or not the insert threw, so the transaction is always closed; it commits only
      // if it was marked successful.
      database.endTransaction();
    }
  }

  /**
   * Upsert: a duplicate key does not fail, because OR REPLACE swaps out the old row, and the
   * delete and insert happen in one transaction.
   */
  @Override
  public void insertOrUpdate(final RecentPlayInfo recentPlayInfo) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      insertOrUpdateAdapter.insert(recentPlayInfo);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void update(final RecentPlayInfo recentPlayInfo) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // handle returns the number of rows changed, and that number is dropped here, so a caller
      // cannot tell an update of zero rows from an update of one.
      updateAdapter.handle(recentPlayInfo);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteList(final List<RecentPlayInfo> list) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // handleMultiple runs the delete once per entity inside this one transaction, so either
      // every delete commits or, if one throws, none does. An empty list runs no statement and
      // commits an empty transaction.
      deleteAdapter.handleMultiple(list);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    database.assertNotSuspendingTransaction();
    // The shared statement is taken before the transaction and handed back in the finally block
    // after the transaction ends.
    final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
    database.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows removed; that number is not used.
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      // Release must happen even on failure; otherwise the cached statement stays marked as in use
      // and later calls cannot reuse it.
      deleteAllStatement.release(_stmt);
    }
  }

  /**
   * Returns the first row whose documentId matches, or null when none does; the read runs without
   * an explicit transaction.
   */
  @Override
  public RecentPlayInfo queryByDocumentId(final long documentId) {
    final String _sql = "SELECT * FROM recent_play_info WHERE documentId = ?";
    // acquire takes a pooled query object sized for one argument. It goes back to the pool in the
    // finally block and must not be used after that.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Arguments are bound from index 1 in the order of the question marks.
    _statement.bindLong(_argIndex, documentId);
    database.assertNotSuspendingTransaction();
    // Runs the SELECT on the caller's thread; the null argument means there is no cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Column positions are looked up by name because SELECT * leaves their order to the table. A
      // missing column throws IllegalArgumentException here, before any row is read, even when the
      // result is empty.
      final int _cursorIndexOfDocumentId = CursorUtil.getColumnIndexOrThrow(_cursor, "documentId");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
      final int _cursorIndexOfDurationMs = CursorUtil.getColumnIndexOrThrow(_cursor, "durationMs");
      final int _cursorIndexOfMessageData = CursorUtil.getColumnIndexOrThrow(_cursor, "messageData");
      final int _cursorIndexOfHash = CursorUtil.getColumnIndexOrThrow(_cursor, "hash");
      final int _cursorIndexOfLastWatchTimeMs = CursorUtil.getColumnIndexOrThrow(_cursor, "lastWatchTimeMs");
      final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
      final int _cursorIndexOfDialogId = CursorUtil.getColumnIndexOrThrow(_cursor, "dialogId");
      final int _cursorIndexOfCurWatchPosMs = CursorUtil.getColumnIndexOrThrow(_cursor, "curWatchPosMs");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
      final int _cursorIndexOfIsDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloaded");
      final int _cursorIndexOfIsPlayFinished = CursorUtil.getColumnIndexOrThrow(_cursor, "isPlayFinished");
      final RecentPlayInfo _result;
      // moveToFirst is false for an empty result, which leads to the null branch; if several rows
      // matched, only the first becomes an entity.
      if (_cursor.moveToFirst()) {
        final long _tmpDocumentId;
        _tmpDocumentId = _cursor.getLong(_cursorIndexOfDocumentId);
        final String _tmpFileName;
        // A NULL column becomes a null field, not an empty string.
        if (_cursor.isNull(_cursorIndexOfFileName)) {
          _tmpFileName = null;
        } else {
          _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        }
        final long _tmpFileSize;
        _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
        final long _tmpDurationMs;
        _tmpDurationMs = _cursor.getLong(_cursorIndexOfDurationMs);
        final byte[] _tmpMessageData;
        if (_cursor.isNull(_cursorIndexOfMessageData)) {
          _tmpMessageData = null;
        } else {
          _tmpMessageData = _cursor.getBlob(_cursorIndexOfMessageData);
        }
        final int _tmpHash;
        // hash and messageId are read as int to match the constructor, although they are written
        // with bindLong.
        _tmpHash = _cursor.getInt(_cursorIndexOfHash);
        final long _tmpLastWatchTimeMs;
        _tmpLastWatchTimeMs = _cursor.getLong(_cursorIndexOfLastWatchTimeMs);
        final int _tmpMessageId;
        _tmpMessageId = _cursor.getInt(_cursorIndexOfMessageId);
        final long _tmpDialogId;
        _tmpDialogId = _cursor.getLong(_cursorIndexOfDialogId);
        final long _tmpCurWatchPosMs;
        _tmpCurWatchPosMs = _cursor.getLong(_cursorIndexOfCurWatchPosMs);
        final float _tmpProgress;
        _tmpProgress = _cursor.getFloat(_cursorIndexOfProgress);
        final boolean _tmpIsDownloaded;
        final int _tmpDownloadedFlag;
        _tmpDownloadedFlag = _cursor.getInt(_cursorIndexOfIsDownloaded);
        // Any nonzero value counts as true, so a stored 1 or 2 both read back as true.
        _tmpIsDownloaded = _tmpDownloadedFlag != 0;
        final boolean _tmpIsPlayFinished;
        final int _tmpPlayFinishedFlag;
        _tmpPlayFinishedFlag = _cursor.getInt(_cursorIndexOfIsPlayFinished);
        _tmpIsPlayFinished = _tmpPlayFinishedFlag != 0;
        // Argument order must match the RecentPlayInfo constructor; swapping two longs such as
        // fileSize and durationMs would still compile but would mix up the values.
        _result = new RecentPlayInfo(_tmpDocumentId,_tmpFileName,_tmpFileSize,_tmpDurationMs,_tmpMessageData,_tmpHash,_tmpLastWatchTimeMs,_tmpMessageId,_tmpDialogId,_tmpCurWatchPosMs,_tmpProgress,_tmpIsDownloaded,_tmpIsPlayFinished);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Both close and release run even when mapping throws, so neither the cursor nor the pooled
      // query is left open.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up a row by the pair of message id and dialog id. With no ORDER BY, if more than one row
   * shares the pair, SQLite decides which one comes first.
   */
  @Override
  public RecentPlayInfo queryByMsgIdAndDialogId(final int messageId, final long dialogId) {
    final String _sql = "SELECT * FROM recent_play_info WHERE messageId = ? AND dialogId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // messageId is an int but is bound as a long, which keeps its value unchanged.
    _statement.bindLong(_argIndex, messageId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, dialogId);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfDocumentId = CursorUtil.getColumnIndexOrThrow(_cursor, "documentId");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
      final int _cursorIndexOfDurationMs = CursorUtil.getColumnIndexOrThrow(_cursor, "durationMs");
      final int _cursorIndexOfMessageData = CursorUtil.getColumnIndexOrThrow(_cursor, "messageData");
      final int _cursorIndexOfHash = CursorUtil.getColumnIndexOrThrow(_cursor, "hash");
      final int _cursorIndexOfLastWatchTimeMs = CursorUtil.getColumnIndexOrThrow(_cursor, "lastWatchTimeMs");
      final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
      final int _cursorIndexOfDialogId = CursorUtil.getColumnIndexOrThrow(_cursor, "dialogId");
      final int _cursorIndexOfCurWatchPosMs = CursorUtil.getColumnIndexOrThrow(_cursor, "curWatchPosMs");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
      final int _cursorIndexOfIsDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloaded");
      final int _cursorIndexOfIsPlayFinished = CursorUtil.getColumnIndexOrThrow(_cursor, "isPlayFinished");
      final RecentPlayInfo _result;
      // Same single-row rule as queryByDocumentId: null when nothing matches.
      if (_cursor.moveToFirst()) {
        final long _tmpDocumentId;
        _tmpDocumentId = _cursor.getLong(_cursorIndexOfDocumentId);
        final String _tmpFileName;
        if (_cursor.isNull(_cursorIndexOfFileName)) {
          _tmpFileName = null;
        } else {
          _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        }
        final long _tmpFileSize;
        _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
        final long _tmpDurationMs;
        _tmpDurationMs = _cursor.getLong(_cursorIndexOfDurationMs);
        final byte[] _tmpMessageData;
        if (_cursor.isNull(_cursorIndexOfMessageData)) {
          _tmpMessageData = null;
        } else {
          _tmpMessageData = _cursor.getBlob(_cursorIndexOfMessageData);
        }
        final int _tmpHash;
        _tmpHash = _cursor.getInt(_cursorIndexOfHash);
        final long _tmpLastWatchTimeMs;
        _tmpLastWatchTimeMs = _cursor.getLong(_cursorIndexOfLastWatchTimeMs);
        final int _tmpMessageId;
        _tmpMessageId = _cursor.getInt(_cursorIndexOfMessageId);
        final long _tmpDialogId;
        _tmpDialogId = _cursor.getLong(_cursorIndexOfDialogId);
        final long _tmpCurWatchPosMs;
        _tmpCurWatchPosMs = _cursor.getLong(_cursorIndexOfCurWatchPosMs);
        final float _tmpProgress;
        _tmpProgress = _cursor.getFloat(_cursorIndexOfProgress);
        final boolean _tmpIsDownloaded;
        final int _tmpDownloadedFlag;
        _tmpDownloadedFlag = _cursor.getInt(_cursorIndexOfIsDownloaded);
        _tmpIsDownloaded = _tmpDownloadedFlag != 0;
        final boolean _tmpIsPlayFinished;
        final int _tmpPlayFinishedFlag;
        _tmpPlayFinishedFlag = _cursor.getInt(_cursorIndexOfIsPlayFinished);
        _tmpIsPlayFinished = _tmpPlayFinishedFlag != 0;
        _result = new RecentPlayInfo(_tmpDocumentId,_tmpFileName,_tmpFileSize,_tmpDurationMs,_tmpMessageData,_tmpHash,_tmpLastWatchTimeMs,_tmpMessageId,_tmpDialogId,_tmpCurWatchPosMs,_tmpProgress,_tmpIsDownloaded,_tmpIsPlayFinished);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns one page of history, newest lastWatchTimeMs first. Example: topN 20 and offset 40 skip
   * the 40 newest rows and return at most the next 20, rows 41 to 60. topN 0 gives an empty list,
   * and in SQLite a negative LIMIT means no limit.
   */
  @Override
  public List<RecentPlayInfo> queryTopNPlayHistory(final int topN, final int offset) {
    // Rows with equal lastWatchTimeMs have no defined order relative to each other, so where they
    // fall within or across pages is not set.
    final String _sql = "SELECT * FROM recent_play_info ORDER BY lastWatchTimeMs DESC LIMIT ? OFFSET ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, topN);
    _argIndex = 2;
    _statement.bindLong(_argIndex, offset);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfDocumentId = CursorUtil.getColumnIndexOrThrow(_cursor, "documentId");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
      final int _cursorIndexOfDurationMs = CursorUtil.getColumnIndexOrThrow(_cursor, "durationMs");
      final int _cursorIndexOfMessageData = CursorUtil.getColumnIndexOrThrow(_cursor, "messageData");
      final int _cursorIndexOfHash = CursorUtil.getColumnIndexOrThrow(_cursor, "hash");
      final int _cursorIndexOfLastWatchTimeMs = CursorUtil.getColumnIndexOrThrow(_cursor, "lastWatchTimeMs");
      final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
      final int _cursorIndexOfDialogId = CursorUtil.getColumnIndexOrThrow(_cursor, "dialogId");
      final int _cursorIndexOfCurWatchPosMs = CursorUtil.getColumnIndexOrThrow(_cursor, "curWatchPosMs");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
      final int _cursorIndexOfIsDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloaded");
      final int _cursorIndexOfIsPlayFinished = CursorUtil.getColumnIndexOrThrow(_cursor, "isPlayFinished");
      // The list is sized up front from the row count, and it is empty, not null, when nothing
      // matches.
      final List<RecentPlayInfo> _result = new ArrayList<RecentPlayInfo>(_cursor.getCount());
      // The cursor starts before the first row, so the first moveToNext lands on row one and the
      // loop ends after the last row.
      while (_cursor.moveToNext()) {
        final RecentPlayInfo _item;
        final long _tmpDocumentId;
        _tmpDocumentId = _cursor.getLong(_cursorIndexOfDocumentId);
        final String _tmpFileName;
        if (_cursor.isNull(_cursorIndexOfFileName)) {
          _tmpFileName = null;
        } else {
          _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        }
        final long _tmpFileSize;
        _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
        final long _tmpDurationMs;
        _tmpDurationMs = _cursor.getLong(_cursorIndexOfDurationMs);
        final byte[] _tmpMessageData;
        if (_cursor.isNull(_cursorIndexOfMessageData)) {
          _tmpMessageData = null;
        } else {
          _tmpMessageData = _cursor.getBlob(_cursorIndexOfMessageData);
        }
        final int _tmpHash;
        _tmpHash = _cursor.getInt(_cursorIndexOfHash);
        final long _tmpLastWatchTimeMs;
        _tmpLastWatchTimeMs = _cursor.getLong(_cursorIndexOfLastWatchTimeMs);
        final int _tmpMessageId;
        _tmpMessageId = _cursor.getInt(_cursorIndexOfMessageId);
        final long _tmpDialogId;
        _tmpDialogId = _cursor.getLong(_cursorIndexOfDialogId);
        final long _tmpCurWatchPosMs;
        _tmpCurWatchPosMs = _cursor.getLong(_cursorIndexOfCurWatchPosMs);
        final float _tmpProgress;
        _tmpProgress = _cursor.getFloat(_cursorIndexOfProgress);
        final boolean _tmpIsDownloaded;
        final int _tmpDownloadedFlag;
        _tmpDownloadedFlag = _cursor.getInt(_cursorIndexOfIsDownloaded);
        _tmpIsDownloaded = _tmpDownloadedFlag != 0;
        final boolean _tmpIsPlayFinished;
        final int _tmpPlayFinishedFlag;
        _tmpPlayFinishedFlag = _cursor.getInt(_cursorIndexOfIsPlayFinished);
        _tmpIsPlayFinished = _tmpPlayFinishedFlag != 0;
        _item = new RecentPlayInfo(_tmpDocumentId,_tmpFileName,_tmpFileSize,_tmpDurationMs,_tmpMessageData,_tmpHash,_tmpLastWatchTimeMs,_tmpMessageId,_tmpDialogId,_tmpCurWatchPosMs,_tmpProgress,_tmpIsDownloaded,_tmpIsPlayFinished);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same paging as queryTopNPlayHistory, but only rows whose stored progress is below 0.99 count.
   * Limit and offset apply after the filter, so offset 20 skips the 20 newest unfinished rows, not
   * the 20 newest rows.
   */
  @Override
  public List<RecentPlayInfo> queryTopUnFinishedPlayHistory(final int topN, final int offset) {
    // The filter reads the progress column, not isPlayFinished, so the flag has no effect on which
    // rows appear. A float 0.99f, stored as about 0.9900000095, is not below 0.99, so such a row
    // is left out.
    final String _sql = "SELECT * FROM recent_play_info WHERE progress < 0.99 ORDER BY lastWatchTimeMs DESC LIMIT ? OFFSET ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, topN);
    _argIndex = 2;
    _statement.bindLong(_argIndex, offset);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfDocumentId = CursorUtil.getColumnIndexOrThrow(_cursor, "documentId");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
      final int _cursorIndexOfDurationMs = CursorUtil.getColumnIndexOrThrow(_cursor, "durationMs");
      final int _cursorIndexOfMessageData = CursorUtil.getColumnIndexOrThrow(_cursor, "messageData");
      final int _cursorIndexOfHash = CursorUtil.getColumnIndexOrThrow(_cursor, "hash");
      final int _cursorIndexOfLastWatchTimeMs = CursorUtil.getColumnIndexOrThrow(_cursor, "lastWatchTimeMs");
      final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
      final int _cursorIndexOfDialogId = CursorUtil.getColumnIndexOrThrow(_cursor, "dialogId");
      final int _cursorIndexOfCurWatchPosMs = CursorUtil.getColumnIndexOrThrow(_cursor, "curWatchPosMs");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
      final int _cursorIndexOfIsDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloaded");
      final int _cursorIndexOfIsPlayFinished = CursorUtil.getColumnIndexOrThrow(_cursor, "isPlayFinished");
      final List<RecentPlayInfo> _result = new ArrayList<RecentPlayInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final RecentPlayInfo _item;
        final long _tmpDocumentId;
        _tmpDocumentId = _cursor.getLong(_cursorIndexOfDocumentId);
        final String _tmpFileName;
        if (_cursor.isNull(_cursorIndexOfFileName)) {
          _tmpFileName = null;
        } else {
          _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        }
        final long _tmpFileSize;
        _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
        final long _tmpDurationMs;
        _tmpDurationMs = _cursor.getLong(_cursorIndexOfDurationMs);
        final byte[] _tmpMessageData;
        if (_cursor.isNull(_cursorIndexOfMessageData)) {
          _tmpMessageData = null;
        } else {
          _tmpMessageData = _cursor.getBlob(_cursorIndexOfMessageData);
        }
        final int _tmpHash;
        _tmpHash = _cursor.getInt(_cursorIndexOfHash);
        final long _tmpLastWatchTimeMs;
        _tmpLastWatchTimeMs = _cursor.getLong(_cursorIndexOfLastWatchTimeMs);
        final int _tmpMessageId;
        _tmpMessageId = _cursor.getInt(_cursorIndexOfMessageId);
        final long _tmpDialogId;
        _tmpDialogId = _cursor.getLong(_cursorIndexOfDialogId);
        final long _tmpCurWatchPosMs;
        _tmpCurWatchPosMs = _cursor.getLong(_cursorIndexOfCurWatchPosMs);
        final float _tmpProgress;
        _tmpProgress = _cursor.getFloat(_cursorIndexOfProgress);
        final boolean _tmpIsDownloaded;
        final int _tmpDownloadedFlag;
        _tmpDownloadedFlag = _cursor.getInt(_cursorIndexOfIsDownloaded);
        _tmpIsDownloaded = _tmpDownloadedFlag != 0;
        final boolean _tmpIsPlayFinished;
        final int _tmpPlayFinishedFlag;
        _tmpPlayFinishedFlag = _cursor.getInt(_cursorIndexOfIsPlayFinished);
        _tmpIsPlayFinished = _tmpPlayFinishedFlag != 0;
        _item = new RecentPlayInfo(_tmpDocumentId,_tmpFileName,_tmpFileSize,_tmpDurationMs,_tmpMessageData,_tmpHash,_tmpLastWatchTimeMs,_tmpMessageId,_tmpDialogId,_tmpCurWatchPosMs,_tmpProgress,_tmpIsDownloaded,_tmpIsPlayFinished);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Removes the row with this documentId; when none exists the statement changes nothing and no
   * error is raised.
   */
  @Override
  public void deleteByDocumentId(final long documentId) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteByDocumentIdStatement.acquire();
    int _argIndex = 1;
    // The value is bound before the transaction starts and stays on the shared statement until the
    // statement is released below.
    _stmt.bindLong(_argIndex, documentId);
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteByDocumentIdStatement.release(_stmt);
    }
  }

  /**
   * Returns every row with no ORDER BY. With no LIMIT, the whole table is loaded into memory at
   * once.
   */
  @Override
  public List<RecentPlayInfo> getAll() {
    // Each column is selected under an explicit alias in a set order, so the loop below reads by
    // positions 0 to 12 instead of looking up names. Reordering this list without changing those
    // positions would put values in the wrong fields.
    final String _sql = "SELECT `recent_play_info`.`documentId` AS `documentId`, `recent_play_info`.`fileName` AS `fileName`, `recent_play_info`.`fileSize` AS `fileSize`, `recent_play_info`.`durationMs` AS `durationMs`, `recent_play_info`.`messageData` AS `messageData`, `recent_play_info`.`hash` AS `hash`, `recent_play_info`.`lastWatchTimeMs` AS `lastWatchTimeMs`, `recent_play_info`.`messageId` AS `messageId`, `recent_play_info`.`dialogId` AS `dialogId`, `recent_play_info`.`curWatchPosMs` AS `curWatchPosMs`, `recent_play_info`.`progress` AS `progress`, `recent_play_info`.`isDownloaded` AS `isDownloaded`, `recent_play_info`.`isPlayFinished` AS `isPlayFinished` FROM recent_play_info";
    // Zero arguments, because the query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final List<RecentPlayInfo> _result = new ArrayList<RecentPlayInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final RecentPlayInfo _item;
        final long _tmpDocumentId;
        // Position 0 is documentId, as in the SELECT list; each later position follows the list in
        // turn.
        _tmpDocumentId = _cursor.getLong(0);
        final String _tmpFileName;
        if (_cursor.isNull(1)) {
          _tmpFileName = null;
        } else {
          _tmpFileName = _cursor.getString(1);
        }
        final long _tmpFileSize;
        _tmpFileSize = _cursor.getLong(2);
        final long _tmpDurationMs;
        _tmpDurationMs = _cursor.getLong(3);
        final byte[] _tmpMessageData;
        if (_cursor.isNull(4)) {
          _tmpMessageData = null;
        } else {
          _tmpMessageData = _cursor.getBlob(4);
        }
        final int _tmpHash;
        _tmpHash = _cursor.getInt(5);
        final long _tmpLastWatchTimeMs;
        _tmpLastWatchTimeMs = _cursor.getLong(6);
        final int _tmpMessageId;
        _tmpMessageId = _cursor.getInt(7);
        final long _tmpDialogId;
        _tmpDialogId = _cursor.getLong(8);
        final long _tmpCurWatchPosMs;
        _tmpCurWatchPosMs = _cursor.getLong(9);
        final float _tmpProgress;
        // Position 10 is progress, read as a float, so a stored double is narrowed back.
        _tmpProgress = _cursor.getFloat(10);
        final boolean _tmpIsDownloaded;
        final int _tmpDownloadedFlag;
        _tmpDownloadedFlag = _cursor.getInt(11);
        _tmpIsDownloaded = _tmpDownloadedFlag != 0;
        final boolean _tmpIsPlayFinished;
        final int _tmpPlayFinishedFlag;
        _tmpPlayFinishedFlag = _cursor.getInt(12);
        _tmpIsPlayFinished = _tmpPlayFinishedFlag != 0;
        _item = new RecentPlayInfo(_tmpDocumentId,_tmpFileName,_tmpFileSize,_tmpDurationMs,_tmpMessageData,_tmpHash,_tmpLastWatchTimeMs,_tmpMessageId,_tmpDialogId,_tmpCurWatchPosMs,_tmpProgress,_tmpIsDownloaded,_tmpIsPlayFinished);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same as getAll but ordered by lastWatchTimeMs, newest first; it works like
   * queryTopNPlayHistory without paging.
   */
  @Override
  public List<RecentPlayInfo> getAllSortByTime() {
    // The same explicit column list means positions 0 to 12 below must follow it.
    final String _sql = "SELECT `recent_play_info`.`documentId` AS `documentId`, `recent_play_info`.`fileName` AS `fileName`, `recent_play_info`.`fileSize` AS `fileSize`, `recent_play_info`.`durationMs` AS `durationMs`, `recent_play_info`.`messageData` AS `messageData`, `recent_play_info`.`hash` AS `hash`, `recent_play_info`.`lastWatchTimeMs` AS `lastWatchTimeMs`, `recent_play_info`.`messageId` AS `messageId`, `recent_play_info`.`dialogId` AS `dialogId`, `recent_play_info`.`curWatchPosMs` AS `curWatchPosMs`, `recent_play_info`.`progress` AS `progress`, `recent_play_info`.`isDownloaded` AS `isDownloaded`, `recent_play_info`.`isPlayFinished` AS `isPlayFinished` FROM recent_play_info ORDER BY lastWatchTimeMs DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final List<RecentPlayInfo> _result = new ArrayList<RecentPlayInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final RecentPlayInfo _item;
        final long _tmpDocumentId;
        _tmpDocumentId = _cursor.getLong(0);
        final String _tmpFileName;
        if (_cursor.isNull(1)) {
          _tmpFileName = null;
        } else {
          _tmpFileName = _cursor.getString(1);
        }
        final long _tmpFileSize;
        _tmpFileSize = _cursor.getLong(2);
        final long _tmpDurationMs;
        _tmpDurationMs = _cursor.getLong(3);
        final byte[] _tmpMessageData;
        if (_cursor.isNull(4)) {
          _tmpMessageData = null;
        } else {
          _tmpMessageData = _cursor.getBlob(4);
        }
        final int _tmpHash;
        _tmpHash = _cursor.getInt(5);
        final long _tmpLastWatchTimeMs;
        _tmpLastWatchTimeMs = _cursor.getLong(6);
        final int _tmpMessageId;
        _tmpMessageId = _cursor.getInt(7);
        final long _tmpDialogId;
        _tmpDialogId = _cursor.getLong(8);
        final long _tmpCurWatchPosMs;
        _tmpCurWatchPosMs = _cursor.getLong(9);
        final float _tmpProgress;
        _tmpProgress = _cursor.getFloat(10);
        final boolean _tmpIsDownloaded;
        final int _tmpDownloadedFlag;
        _tmpDownloadedFlag = _cursor.getInt(11);
        _tmpIsDownloaded = _tmpDownloadedFlag != 0;
        final boolean _tmpIsPlayFinished;
        final int _tmpPlayFinishedFlag;
        _tmpPlayFinishedFlag = _cursor.getInt(12);
        _tmpIsPlayFinished = _tmpPlayFinishedFlag != 0;
        _item = new RecentPlayInfo(_tmpDocumentId,_tmpFileName,_tmpFileSize,_tmpDurationMs,_tmpMessageData,_tmpHash,_tmpLastWatchTimeMs,_tmpMessageId,_tmpDialogId,_tmpCurWatchPosMs,_tmpProgress,_tmpIsDownloaded,_tmpIsPlayFinished);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reports that no type converters are needed: every field maps straight to an SQLite integer,
   * real, text or blob, with booleans stored as 0 and 1.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
