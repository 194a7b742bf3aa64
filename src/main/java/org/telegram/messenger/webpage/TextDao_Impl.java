/*
 * Implements the text_records access on a RoomDatabase. Writes go through a reusable insert
 * adapter, update adapter or shared delete statement inside an explicit transaction. Reads bind a
 * pooled RoomSQLiteQuery and map the cursor by column name. Each method wraps its work in a
 * Callable given to CoroutinesRoom.execute with the caller's Continuation, and the result resumes
 * the caller. The constructor builds every statement holder, so all of them exist before any
 * method can run.
 */
package org.telegram.messenger.webpage;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public final class TextDao_Impl implements TextDao {
    /**
     * Every statement and query below runs against this database, and the write methods open and
     * close their transactions on it.
     */
    private final RoomDatabase __db;
    /**
     * The SQL is compiled once, and each record's fields are bound into it on every insert.
     */
    private final EntityInsertionAdapter<TextRecord> __insertionAdapterOfTextRecord;
    private final SharedSQLiteStatement __preparedStmtOfDelete;
    private final EntityDeletionOrUpdateAdapter<TextRecord> __updateAdapterOfTextRecord;

    public TextDao_Impl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertionAdapterOfTextRecord = new EntityInsertionAdapter<TextRecord>(roomDatabase) {
            @Override // androidx.room.EntityInsertionAdapter
            public String createQuery() {
                // With OR REPLACE, when the new row breaks a uniqueness constraint, SQLite removes
                // the clashing row and inserts this one instead of failing.
                return "INSERT OR REPLACE INTO `text_records` (`cache_key`,`texts`) VALUES (?,?)";
            }

            @Override // androidx.room.EntityInsertionAdapter
            public void bind(SupportSQLiteStatement supportSQLiteStatement, TextRecord textRecord) {
                // Parameter indexes start at 1 and follow the column list, so 1 is cache_key and 2
                // is texts. A null field is bound as SQL NULL.
                if (textRecord.getCacheKey() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, textRecord.getCacheKey());
                }
                if (textRecord.getTextsJson() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, textRecord.getTextsJson());
                }
            }
        };
        this.__updateAdapterOfTextRecord = new EntityDeletionOrUpdateAdapter<TextRecord>(roomDatabase) {
            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public String createQuery() {
                // The key is both set and matched, so the row keeps its key and only texts
                // changes. OR ABORT makes a constraint failure throw. If no row has the key, zero
                // rows change and no error is raised.
                return "UPDATE OR ABORT `text_records` SET `cache_key` = ?,`texts` = ? WHERE `cache_key` = ?";
            }

            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public void bind(SupportSQLiteStatement supportSQLiteStatement, TextRecord textRecord) {
                if (textRecord.getCacheKey() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, textRecord.getCacheKey());
                }
                if (textRecord.getTextsJson() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, textRecord.getTextsJson());
                }
                // Slot 3 feeds the WHERE clause and gets the same key as slot 1. With a null key,
                // cache_key = NULL is never true in SQL, so nothing is updated.
                if (textRecord.getCacheKey() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, textRecord.getCacheKey());
                }
            }
        };
        // One compiled DELETE is shared across calls. Each acquire must be paired with a release
        // so that later deletes can reuse it.
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(roomDatabase) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "DELETE FROM text_records WHERE cache_key = ?";
            }
        };
    }

    @Override // org.telegram.messenger.webpage.TextDao
    public Object insertOrUpdate(final TextRecord text, Continuation<? super Unit> continuation) {
        // The explicit begin, mark and end make the insert all-or-nothing. If insert throws,
        // setTransactionSuccessful is skipped and endTransaction rolls the work back.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                TextDao_Impl.this.__db.beginTransaction();
                try {
                    TextDao_Impl.this.__insertionAdapterOfTextRecord.insert(text);
                    TextDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    TextDao_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override // org.telegram.messenger.webpage.TextDao
    public Object loadTexts(String cacheKey, Continuation<? super TextRecord> continuation) {
        // The query object comes from a shared pool with one bind slot and is bound before the
        // callable runs. The finally block releases it after the cursor is closed.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM text_records WHERE cache_key = ?", 1);
        // A null key is bound as NULL, which matches no row, so the load then yields null.
        if (cacheKey == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, cacheKey);
        }
        // This is a read with no transaction. The cancellation signal lets a cancelled coroutine
        // stop the running query.
        return CoroutinesRoom.execute(this.__db, false, DBUtil.createCancellationSignal(), new Callable<TextRecord>() {
            @Override // java.util.concurrent.Callable
            public TextRecord call() throws Exception {
                TextRecord textRecord = null;
                Cursor query = DBUtil.query(TextDao_Impl.this.__db, acquire, false, null);
                try {
                    // Columns are looked up by name, so a missing column throws instead of a wrong
                    // index being read.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "cache_key");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "texts");
                    // Only the first row is read. With no matching row the result is null rather
                    // than an exception, and a NULL column becomes a Java null.
                    if (query.moveToFirst()) {
                        textRecord = new TextRecord(query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow), query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2));
                    }
                    return textRecord;
                } finally {
                    // The cursor is closed before the query returns to the pool, on success and on
                    // failure alike.
                    query.close();
                    acquire.release();
                }
            }
        }, continuation);
    }

    @Override // org.telegram.messenger.webpage.TextDao
    public Object update(final TextRecord textRecord, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                TextDao_Impl.this.__db.beginTransaction();
                try {
                    TextDao_Impl.this.__updateAdapterOfTextRecord.handle(textRecord);
                    TextDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    TextDao_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override // org.telegram.messenger.webpage.TextDao
    public Object exists(String cacheKey, Continuation<? super Boolean> continuation) {
        // EXISTS yields exactly one row holding 1 or 0.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT EXISTS(SELECT 1 FROM text_records WHERE cache_key = ?)", 1);
        if (cacheKey == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, cacheKey);
        }
        return CoroutinesRoom.execute(this.__db, false, DBUtil.createCancellationSignal(), new Callable<Boolean>() {
            @Override // java.util.concurrent.Callable
            public Boolean call() throws Exception {
                Cursor query = DBUtil.query(TextDao_Impl.this.__db, acquire, false, null);
                try {
                    // A stored key gives 1 and returns TRUE, while an absent key gives 0 and
                    // returns FALSE. An empty cursor also maps to FALSE.
                    return query.moveToFirst() ? Boolean.valueOf(query.getInt(0) != 0) : Boolean.FALSE;
                } finally {
                    query.close();
                    acquire.release();
                }
            }
        }, continuation);
    }

    @Override // org.telegram.messenger.webpage.TextDao
    public Object delete(final String cacheKey, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                // The shared statement is acquired and bound only when the callable runs, not when
                // delete is called.
                SupportSQLiteStatement acquire = TextDao_Impl.this.__preparedStmtOfDelete.acquire();
                if (cacheKey == null) {
                    acquire.bindNull(1);
                } else {
                    acquire.bindString(1, cacheKey);
                }
                TextDao_Impl.this.__db.beginTransaction();
                try {
                    // The affected row count is ignored, so deleting an absent or null key changes
                    // nothing and still completes normally.
                    acquire.executeUpdateDelete();
                    TextDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    TextDao_Impl.this.__db.endTransaction();
                    // The statement is released after the transaction ends, even when the delete
                    // throws, so the next delete can acquire it again.
                    TextDao_Impl.this.__preparedStmtOfDelete.release(acquire);
                }
            }
        }, continuation);
    }

    /**
     * Both columns are plain strings, so no type converters are needed.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
