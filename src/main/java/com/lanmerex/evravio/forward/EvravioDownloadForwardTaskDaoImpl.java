/*
 * Stores forward tasks and their per-message items in two SQLite tables through Room, mapping each
 * entity field to a column by position. The constructor builds the insert and update adapters and
 * the shared delete statements once. Each write method then runs its statement inside a
 * transaction on the same database. Each read method binds its key, walks a cursor and rebuilds
 * entities column by column. Items point to their task only through the taskKey column, so task
 * rows and item rows are removed by separate statements; the bundle methods run an interface
 * default body inside one outer transaction so that such multi-step work commits or rolls back as
 * a unit.
 */
package com.lanmerex.evravio.forward;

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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class EvravioDownloadForwardTaskDaoImpl implements EvravioDownloadForwardTaskDao {
    // Database that every statement below is compiled against; its beginTransaction,
    // setTransactionSuccessful and endTransaction calls bracket each write, so an exception thrown
    // before setTransactionSuccessful rolls the change back.
    private final RoomDatabase __db;

    // Compiles and binds the upsert for one task row; built once in the constructor and reused by
    // every insertOrUpdateTask call.
    private final EntityInsertionAdapter<EvravioDownloadForwardTask> __insertionAdapterOfEvravioDownloadForwardTask;

    private final EntityInsertionAdapter<EvravioDownloadForwardTaskItem> __insertionAdapterOfEvravioDownloadForwardTaskItem;

    // Updates an existing task row matched by taskKey; unlike the insertion adapter it never
    // creates a row.
    private final EntityDeletionOrUpdateAdapter<EvravioDownloadForwardTask> __updateAdapterOfEvravioDownloadForwardTask;

    private final EntityDeletionOrUpdateAdapter<EvravioDownloadForwardTaskItem> __updateAdapterOfEvravioDownloadForwardTaskItem;

    // Compiled once and handed out through acquire and release; while one caller holds it, another
    // acquire receives a newly compiled statement instead of sharing it.
    private final SharedSQLiteStatement __preparedStmtOfDeleteTask;

    private final SharedSQLiteStatement __preparedStmtOfDeleteTaskItems;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAllTasks;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAllTaskItems;

    public EvravioDownloadForwardTaskDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfEvravioDownloadForwardTask = new EntityInsertionAdapter<EvravioDownloadForwardTask>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE resolves a uniqueness conflict by removing the old row before
                // inserting, so this doubles as an update: saving a task whose taskKey already
                // exists, now with retryCount 3, leaves one row for that key with retryCount 3.
                return "INSERT OR REPLACE INTO `evravio_download_forward_task` (`taskKey`,`status`,`retryCount`,`pendingForwardCount`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement,
                    final EvravioDownloadForwardTask entity) {
                // Placeholders are 1-based and follow the column list: taskKey is slot 1, status
                // 2, retryCount 3, pendingForwardCount 4. A null key is bound as SQL NULL rather
                // than passed to bindString.
                if (entity.getTaskKey() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getTaskKey());
                }
                statement.bindLong(2, entity.getStatus());
                statement.bindLong(3, entity.getRetryCount());
                statement.bindLong(4, entity.getPendingForwardCount());
            }
        };
        this.__insertionAdapterOfEvravioDownloadForwardTaskItem = new EntityInsertionAdapter<EvravioDownloadForwardTaskItem>(__db) {
            @Override
            public String createQuery() {
                // Same upsert rule for items, so a batch may freely mix new items and items
                // already stored.
                return "INSERT OR REPLACE INTO `evravio_download_forward_task_item` (`itemKey`,`taskKey`,`messageKey`,`documentId`,`attachFileName`,`localPath`,`status`,`messageData`,`messageHash`,`messageOrder`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement,
                    final EvravioDownloadForwardTaskItem entity) {
                if (entity.getItemKey() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getItemKey());
                }
                if (entity.getTaskKey() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getTaskKey());
                }
                if (entity.getMessageKey() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getMessageKey());
                }
                // documentId, status, messageHash and messageOrder are bound with no null branch,
                // so they are always written as numbers.
                statement.bindLong(4, entity.getDocumentId());
                if (entity.getAttachFileName() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getAttachFileName());
                }
                if (entity.getLocalPath() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getLocalPath());
                }
                statement.bindLong(7, entity.getStatus());
                if (entity.getMessageData() == null) {
                    statement.bindNull(8);
                } else {
                    // messageData is written as a BLOB from the entity's byte array, and the
                    // queries below read it back with getBlob.
                    statement.bindBlob(8, entity.getMessageData());
                }
                statement.bindLong(9, entity.getMessageHash());
                statement.bindLong(10, entity.getMessageOrder());
            }
        };
        this.__updateAdapterOfEvravioDownloadForwardTask = new EntityDeletionOrUpdateAdapter<EvravioDownloadForwardTask>(__db) {
            @Override
            public String createQuery() {
                // WHERE taskKey = ? picks the row to change, and SET writes taskKey from the same
                // entity, so an update never changes a task's key. OR ABORT makes a constraint
                // violation throw and abort this statement, which leaves the transaction unmarked
                // so it rolls back. If no row has the key, nothing is written.
                return "UPDATE OR ABORT `evravio_download_forward_task` SET `taskKey` = ?,`status` = ?,`retryCount` = ?,`pendingForwardCount` = ? WHERE `taskKey` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement,
                    final EvravioDownloadForwardTask entity) {
                if (entity.getTaskKey() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getTaskKey());
                }
                statement.bindLong(2, entity.getStatus());
                statement.bindLong(3, entity.getRetryCount());
                statement.bindLong(4, entity.getPendingForwardCount());
                // Slot 5 feeds the WHERE clause and repeats the key from slot 1; a null key
                // matches no row, because NULL = NULL is not true in SQL.
                if (entity.getTaskKey() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getTaskKey());
                }
            }
        };
        this.__updateAdapterOfEvravioDownloadForwardTaskItem = new EntityDeletionOrUpdateAdapter<EvravioDownloadForwardTaskItem>(__db) {
            @Override
            public String createQuery() {
                // Eleven placeholders: ten for the SET list in column order, then the eleventh for
                // the WHERE key.
                return "UPDATE OR ABORT `evravio_download_forward_task_item` SET `itemKey` = ?,`taskKey` = ?,`messageKey` = ?,`documentId` = ?,`attachFileName` = ?,`localPath` = ?,`status` = ?,`messageData` = ?,`messageHash` = ?,`messageOrder` = ? WHERE `itemKey` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement,
                    final EvravioDownloadForwardTaskItem entity) {
                if (entity.getItemKey() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getItemKey());
                }
                if (entity.getTaskKey() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getTaskKey());
                }
                if (entity.getMessageKey() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getMessageKey());
                }
                statement.bindLong(4, entity.getDocumentId());
                if (entity.getAttachFileName() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getAttachFileName());
                }
                if (entity.getLocalPath() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getLocalPath());
                }
                statement.bindLong(7, entity.getStatus());
                if (entity.getMessageData() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindBlob(8, entity.getMessageData());
                }
                statement.bindLong(9, entity.getMessageHash());
                statement.bindLong(10, entity.getMessageOrder());
                // Slot 11 binds itemKey again for WHERE; an item with itemKey "a" and status 2
                // rewrites only the row whose itemKey is "a", setting its status to 2.
                if (entity.getItemKey() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getItemKey());
                }
            }
        };
        this.__preparedStmtOfDeleteTask = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Deletes only from the task table; the rows of that task in the item table remain
                // until deleteTaskItems runs with the same key.
                final String _query = "DELETE FROM evravio_download_forward_task WHERE taskKey = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteTaskItems = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Removes every item carrying the given taskKey in one statement, whatever their
                // itemKey or messageOrder.
                final String _query = "DELETE FROM evravio_download_forward_task_item WHERE taskKey = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAllTasks = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // No WHERE clause: empties the task table but leaves the item table untouched, and
                // the reverse holds for the statement below.
                final String _query = "DELETE FROM evravio_download_forward_task";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAllTaskItems = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM evravio_download_forward_task_item";
                return _query;
            }
        };
    }

    // This DAO needs no type converters.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.EMPTY_LIST;
    }

    @Override
    public void insertOrUpdateTask(final EvravioDownloadForwardTask task) {
        // Room's check that this blocking call is not made from inside a suspending transaction;
        // the same check opens each write and read below except the three bundle methods.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The adapter binds the task and executes the upsert; the change commits only if
            // setTransactionSuccessful is reached before endTransaction.
            __insertionAdapterOfEvravioDownloadForwardTask.insert(task);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertOrUpdateItems(final List<EvravioDownloadForwardTaskItem> items) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The whole list is written in one transaction, so a failure on any item rolls back
            // every item of the call; an empty list writes nothing.
            __insertionAdapterOfEvravioDownloadForwardTaskItem.insert(items);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateTask(final EvravioDownloadForwardTask task) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle runs the UPDATE OR ABORT once and its row count is discarded, so a task whose
            // key has no row is ignored without error; use insertOrUpdateTask to create tasks.
            __updateAdapterOfEvravioDownloadForwardTask.handle(task);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateItem(final EvravioDownloadForwardTaskItem item) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Same as updateTask for a single item, matched by its itemKey.
            __updateAdapterOfEvravioDownloadForwardTaskItem.handle(item);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void replaceTask(final EvravioDownloadForwardTask task,
            final List<EvravioDownloadForwardTaskItem> items) {
        // The interface's default body runs inside this transaction; any writes it makes through
        // this DAO open nested transactions on the same connection, which join this outer one, so
        // the whole replacement commits or is undone together.
        __db.beginTransaction();
        try {
            EvravioDownloadForwardTaskDao.DefaultImpls.replaceTask(EvravioDownloadForwardTaskDaoImpl.this, task, items);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteTaskBundle(final String taskKey) {
        __db.beginTransaction();
        try {
            // Same wrapping as replaceTask: the key is passed through unchanged and the default
            // body's work commits only if it returns without throwing.
            EvravioDownloadForwardTaskDao.DefaultImpls.deleteTaskBundle(EvravioDownloadForwardTaskDaoImpl.this, taskKey);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAllTaskBundles() {
        __db.beginTransaction();
        try {
            // Same wrapping again, with no arguments besides this DAO.
            EvravioDownloadForwardTaskDao.DefaultImpls.deleteAllTaskBundles(EvravioDownloadForwardTaskDaoImpl.this);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteTask(final String taskKey) {
        __db.assertNotSuspendingTransaction();
        // The statement is acquired and bound before the transaction begins, and released only
        // after endTransaction so it cannot be handed to another caller while still executing.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTask.acquire();
        int _argIndex = 1;
        // A null key binds NULL, and taskKey = NULL matches no row, so deleteTask(null) deletes
        // nothing.
        if (taskKey == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, taskKey);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteTask.release(_stmt);
        }
    }

    @Override
    public void deleteTaskItems(final String taskKey) {
        __db.assertNotSuspendingTransaction();
        // Same acquire, bind, execute and release order as deleteTask, against the item table.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTaskItems.acquire();
        int _argIndex = 1;
        if (taskKey == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, taskKey);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteTaskItems.release(_stmt);
        }
    }

    @Override
    public void deleteItems(final List<String> itemKeys) {
        __db.assertNotSuspendingTransaction();
        // Builds the IN list with one placeholder per key: for three keys the SQL ends in "IN
        // (?,?,?)" and the loop binds them to slots 1 to 3. The statement is compiled on each call
        // rather than shared, because the placeholder count follows the list size.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM evravio_download_forward_task_item WHERE itemKey IN (");
        final int _inputSize = itemKeys.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (String _item : itemKeys) {
            // A null key binds NULL, which IN never matches, so it removes nothing but still uses
            // up a slot, keeping later keys aligned with their placeholders.
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAllTasks() {
        __db.assertNotSuspendingTransaction();
        // Acquired without binding, since the statement has no placeholders.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllTasks.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAllTasks.release(_stmt);
        }
    }

    @Override
    public void deleteAllTaskItems() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllTaskItems.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAllTaskItems.release(_stmt);
        }
    }

    @Override
    public EvravioDownloadForwardTask queryTask(final String taskKey) {
        // LIMIT 1 stops after the first match; when no row matches, moveToFirst fails on the empty
        // cursor and the method returns null instead of throwing.
        final String _sql = "SELECT * FROM evravio_download_forward_task WHERE taskKey = ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (taskKey == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, taskKey);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Indices are looked up by name because SELECT * yields columns in table order;
            // getColumnIndexOrThrow throws if a named column is missing from the result.
            final int _cursorIndexOfTaskKey = CursorUtil.getColumnIndexOrThrow(_cursor, "taskKey");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "retryCount");
            final int _cursorIndexOfPendingForwardCount = CursorUtil.getColumnIndexOrThrow(_cursor, "pendingForwardCount");
            final EvravioDownloadForwardTask _result;
            if (_cursor.moveToFirst()) {
                final String _tmpTaskKey;
                if (_cursor.isNull(_cursorIndexOfTaskKey)) {
                    _tmpTaskKey = null;
                } else {
                    _tmpTaskKey = _cursor.getString(_cursorIndexOfTaskKey);
                }
                final int _tmpStatus;
                // status, retryCount and pendingForwardCount are read with no null check, so a
                // NULL stored in one of them comes back as 0 from the Android cursor.
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                final int _tmpRetryCount;
                _tmpRetryCount = _cursor.getInt(_cursorIndexOfRetryCount);
                final int _tmpPendingForwardCount;
                _tmpPendingForwardCount = _cursor.getInt(_cursorIndexOfPendingForwardCount);
                _result = new EvravioDownloadForwardTask(_tmpTaskKey,_tmpStatus,_tmpRetryCount,_tmpPendingForwardCount);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed and the query released in finally, also when mapping throws, so
            // the acquired RoomSQLiteQuery returns to its pool.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<EvravioDownloadForwardTask> queryAllTasks() {
        // Columns are named and aliased explicitly, so their positions are fixed at 0 to 3 and the
        // indices below need no lookup.
        final String _sql = "SELECT `evravio_download_forward_task`.`taskKey` AS `taskKey`, `evravio_download_forward_task`.`status` AS `status`, `evravio_download_forward_task`.`retryCount` AS `retryCount`, `evravio_download_forward_task`.`pendingForwardCount` AS `pendingForwardCount` FROM evravio_download_forward_task";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfTaskKey = 0;
            final int _cursorIndexOfStatus = 1;
            final int _cursorIndexOfRetryCount = 2;
            final int _cursorIndexOfPendingForwardCount = 3;
            // getCount sizes the list up front; there is no ORDER BY, so rows arrive in whatever
            // order SQLite returns them, and an empty table yields an empty list.
            final List<EvravioDownloadForwardTask> _result = new ArrayList<EvravioDownloadForwardTask>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final EvravioDownloadForwardTask _item;
                final String _tmpTaskKey;
                if (_cursor.isNull(_cursorIndexOfTaskKey)) {
                    _tmpTaskKey = null;
                } else {
                    _tmpTaskKey = _cursor.getString(_cursorIndexOfTaskKey);
                }
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                final int _tmpRetryCount;
                _tmpRetryCount = _cursor.getInt(_cursorIndexOfRetryCount);
                final int _tmpPendingForwardCount;
                _tmpPendingForwardCount = _cursor.getInt(_cursorIndexOfPendingForwardCount);
                _item = new EvravioDownloadForwardTask(_tmpTaskKey,_tmpStatus,_tmpRetryCount,_tmpPendingForwardCount);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<EvravioDownloadForwardTaskItem> queryTaskItems(final String taskKey) {
        // ORDER BY messageOrder ASC returns a task's items in ascending order: orders 2, 0, 1 come
        // back as 0, 1, 2, while equal orders have no defined order between them. A null key
        // matches nothing and yields an empty list.
        final String _sql = "SELECT * FROM evravio_download_forward_task_item WHERE taskKey = ? ORDER BY messageOrder ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (taskKey == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, taskKey);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfItemKey = CursorUtil.getColumnIndexOrThrow(_cursor, "itemKey");
            final int _cursorIndexOfTaskKey = CursorUtil.getColumnIndexOrThrow(_cursor, "taskKey");
            final int _cursorIndexOfMessageKey = CursorUtil.getColumnIndexOrThrow(_cursor, "messageKey");
            final int _cursorIndexOfDocumentId = CursorUtil.getColumnIndexOrThrow(_cursor, "documentId");
            final int _cursorIndexOfAttachFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "attachFileName");
            final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfMessageData = CursorUtil.getColumnIndexOrThrow(_cursor, "messageData");
            final int _cursorIndexOfMessageHash = CursorUtil.getColumnIndexOrThrow(_cursor, "messageHash");
            final int _cursorIndexOfMessageOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "messageOrder");
            // One entity is built per row, so the list length equals the number of matching rows.
            final List<EvravioDownloadForwardTaskItem> _result = new ArrayList<EvravioDownloadForwardTaskItem>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final EvravioDownloadForwardTaskItem _item;
                final String _tmpItemKey;
                if (_cursor.isNull(_cursorIndexOfItemKey)) {
                    _tmpItemKey = null;
                } else {
                    _tmpItemKey = _cursor.getString(_cursorIndexOfItemKey);
                }
                final String _tmpTaskKey;
                if (_cursor.isNull(_cursorIndexOfTaskKey)) {
                    _tmpTaskKey = null;
                } else {
                    _tmpTaskKey = _cursor.getString(_cursorIndexOfTaskKey);
                }
                final String _tmpMessageKey;
                if (_cursor.isNull(_cursorIndexOfMessageKey)) {
                    _tmpMessageKey = null;
                } else {
                    _tmpMessageKey = _cursor.getString(_cursorIndexOfMessageKey);
                }
                final long _tmpDocumentId;
                _tmpDocumentId = _cursor.getLong(_cursorIndexOfDocumentId);
                final String _tmpAttachFileName;
                if (_cursor.isNull(_cursorIndexOfAttachFileName)) {
                    _tmpAttachFileName = null;
                } else {
                    _tmpAttachFileName = _cursor.getString(_cursorIndexOfAttachFileName);
                }
                final String _tmpLocalPath;
                if (_cursor.isNull(_cursorIndexOfLocalPath)) {
                    _tmpLocalPath = null;
                } else {
                    _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
                }
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                // messageData stays null when the column is NULL; otherwise getBlob returns its
                // bytes.
                final byte[] _tmpMessageData;
                if (_cursor.isNull(_cursorIndexOfMessageData)) {
                    _tmpMessageData = null;
                } else {
                    _tmpMessageData = _cursor.getBlob(_cursorIndexOfMessageData);
                }
                final int _tmpMessageHash;
                _tmpMessageHash = _cursor.getInt(_cursorIndexOfMessageHash);
                final int _tmpMessageOrder;
                _tmpMessageOrder = _cursor.getInt(_cursorIndexOfMessageOrder);
                // Constructor arguments follow the table's column order, the same order the insert
                // and update adapters bind.
                _item = new EvravioDownloadForwardTaskItem(_tmpItemKey,_tmpTaskKey,_tmpMessageKey,_tmpDocumentId,_tmpAttachFileName,_tmpLocalPath,_tmpStatus,_tmpMessageData,_tmpMessageHash,_tmpMessageOrder);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<EvravioDownloadForwardTaskItem> queryItemsByAttachFileName(
            final String attachFileName) {
        // Unlike queryTaskItems there is no ORDER BY, so matches from several tasks come back in
        // no set order; a null name matches nothing, because the test is = rather than IS.
        final String _sql = "SELECT * FROM evravio_download_forward_task_item WHERE attachFileName = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (attachFileName == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, attachFileName);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Mapping from here on is the same as in queryTaskItems, so a change to the item
            // columns must be made in both methods and in both item adapters.
            final int _cursorIndexOfItemKey = CursorUtil.getColumnIndexOrThrow(_cursor, "itemKey");
            final int _cursorIndexOfTaskKey = CursorUtil.getColumnIndexOrThrow(_cursor, "taskKey");
            final int _cursorIndexOfMessageKey = CursorUtil.getColumnIndexOrThrow(_cursor, "messageKey");
            final int _cursorIndexOfDocumentId = CursorUtil.getColumnIndexOrThrow(_cursor, "documentId");
            final int _cursorIndexOfAttachFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "attachFileName");
            final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfMessageData = CursorUtil.getColumnIndexOrThrow(_cursor, "messageData");
            final int _cursorIndexOfMessageHash = CursorUtil.getColumnIndexOrThrow(_cursor, "messageHash");
            final int _cursorIndexOfMessageOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "messageOrder");
            final List<EvravioDownloadForwardTaskItem> _result = new ArrayList<EvravioDownloadForwardTaskItem>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final EvravioDownloadForwardTaskItem _item;
                final String _tmpItemKey;
                if (_cursor.isNull(_cursorIndexOfItemKey)) {
                    _tmpItemKey = null;
                } else {
                    _tmpItemKey = _cursor.getString(_cursorIndexOfItemKey);
                }
                final String _tmpTaskKey;
                if (_cursor.isNull(_cursorIndexOfTaskKey)) {
                    _tmpTaskKey = null;
                } else {
                    _tmpTaskKey = _cursor.getString(_cursorIndexOfTaskKey);
                }
                final String _tmpMessageKey;
                if (_cursor.isNull(_cursorIndexOfMessageKey)) {
                    _tmpMessageKey = null;
                } else {
                    _tmpMessageKey = _cursor.getString(_cursorIndexOfMessageKey);
                }
                final long _tmpDocumentId;
                _tmpDocumentId = _cursor.getLong(_cursorIndexOfDocumentId);
                final String _tmpAttachFileName;
                if (_cursor.isNull(_cursorIndexOfAttachFileName)) {
                    _tmpAttachFileName = null;
                } else {
                    _tmpAttachFileName = _cursor.getString(_cursorIndexOfAttachFileName);
                }
                final String _tmpLocalPath;
                if (_cursor.isNull(_cursorIndexOfLocalPath)) {
                    _tmpLocalPath = null;
                } else {
                    _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
                }
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                final byte[] _tmpMessageData;
                if (_cursor.isNull(_cursorIndexOfMessageData)) {
                    _tmpMessageData = null;
                } else {
                    _tmpMessageData = _cursor.getBlob(_cursorIndexOfMessageData);
                }
                final int _tmpMessageHash;
                _tmpMessageHash = _cursor.getInt(_cursorIndexOfMessageHash);
                final int _tmpMessageOrder;
                _tmpMessageOrder = _cursor.getInt(_cursorIndexOfMessageOrder);
                _item = new EvravioDownloadForwardTaskItem(_tmpItemKey,_tmpTaskKey,_tmpMessageKey,_tmpDocumentId,_tmpAttachFileName,_tmpLocalPath,_tmpStatus,_tmpMessageData,_tmpMessageHash,_tmpMessageOrder);
                _result.add(_item);
            }
            // Every row that shares the file name is returned, which may span several tasks.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
