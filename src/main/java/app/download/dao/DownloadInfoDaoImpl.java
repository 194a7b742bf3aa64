/*
 * Stores and loads DownloadInfo records in the Room table download_info, mapping each object to
 * fifteen columns in one fixed order. The constructor builds each insert, update and delete
 * adapter and each shared statement once, and every DAO method reuses them. Each write method
 * checks that it is not inside a suspending transaction, opens a transaction, runs one adapter or
 * statement, marks success, and ends the transaction in a finally block, so a thrown error rolls
 * the write back. Each read method acquires a RoomSQLiteQuery, runs it through DBUtil.query,
 * builds one DownloadInfo per row, and then closes the cursor and releases the query in a finally
 * block.
 */
package app.download.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanmerex.download.DownloadInfo;
import com.lanmerex.download.DownloadInfoDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Every field is assigned once in the constructor, and the calls below reuse the prepared
 * statements rather than building SQL again.
 */
public final class DownloadInfoDaoImpl implements DownloadInfoDao {
    /**
     * Runs every query and owns the transactions that each write method opens and ends.
     */
    private final RoomDatabase database;
    /**
     * Uses INSERT OR ABORT, so any constraint conflict makes SQLite throw, and the surrounding
     * transaction ends without being marked successful.
     */
    private final EntityInsertionAdapter<DownloadInfo> insertAdapter;
    /**
     * Uses INSERT OR REPLACE, so a conflicting row is removed and the new values are written in
     * its place instead of the insert failing.
     */
    private final EntityInsertionAdapter<DownloadInfo> insertOrReplaceAdapter;
    /**
     * Deletes by documentId alone; the other fields of the passed object are never read.
     */
    private final EntityDeletionOrUpdateAdapter<DownloadInfo> deleteAdapter;
    /**
     * Rewrites all fifteen columns of the row whose documentId matches the passed object.
     */
    private final EntityDeletionOrUpdateAdapter<DownloadInfo> updateAdapter;
    /**
     * Single-column update of state, reached through updateStateByDocumentId with a raw id.
     */
    private final SharedSQLiteStatement updateStateStatement;
    private final SharedSQLiteStatement updateWatchTimeStatement;
    /**
     * Deletes by a raw id, so callers do not need a DownloadInfo object to remove a row.
     */
    private final SharedSQLiteStatement deleteByDocumentIdStatement;

    /**
     * Only stores the database and defines SQL text; nothing runs against the database until a DAO
     * method is called.
     */
    public DownloadInfoDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertAdapter = new EntityInsertionAdapter<DownloadInfo>(roomDatabase) {
            public String createQuery() {
                // The column list fixes the parameter order 1 to 15 that bind follows below. The
                // same order is repeated in the replace and update adapters and in the getter
                // column aliases, so adding a column means changing all of them together.
                return "INSERT OR ABORT INTO `download_info` (`documentId`,`fileName`,`filePath`,`fileSize`,`fileMime`,`duration`,`messageData`,`hash`,`state`,`date`,`watchTime`,`mid`,`dialogId`,`privateFlag`,`waitDownloadOrder`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override // androidx.room.EntityInsertionAdapter
            public void bind(SupportSQLiteStatement supportSQLiteStatement, DownloadInfo downloadInfo) {
                // documentId, fileSize, duration, hash, state, date, watchTime, mid, dialogId and
                // waitDownloadOrder are bound with bindLong and never as NULL, so int getters are
                // widened to long here.
                supportSQLiteStatement.bindLong(1, downloadInfo.getDocumentId());
                // Each nullable text column is checked first, because a null value must be bound
                // with bindNull rather than bindString.
                if (downloadInfo.getFileName() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, downloadInfo.getFileName());
                }
                if (downloadInfo.getFilePath() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, downloadInfo.getFilePath());
                }
                supportSQLiteStatement.bindLong(4, downloadInfo.getFileSize());
                if (downloadInfo.getFileMime() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, downloadInfo.getFileMime());
                }
                supportSQLiteStatement.bindLong(6, downloadInfo.getDuration());
                if (downloadInfo.getMessageData() == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    // messageData is stored as a BLOB, so the byte array is written as is and read
                    // back with getBlob.
                    supportSQLiteStatement.bindBlob(7, downloadInfo.getMessageData());
                }
                supportSQLiteStatement.bindLong(8, downloadInfo.getHash());
                supportSQLiteStatement.bindLong(9, downloadInfo.getState());
                supportSQLiteStatement.bindLong(10, downloadInfo.getDate());
                supportSQLiteStatement.bindLong(11, downloadInfo.getWatchTime());
                supportSQLiteStatement.bindLong(12, downloadInfo.getMid());
                supportSQLiteStatement.bindLong(13, downloadInfo.getDialogId());
                if (downloadInfo.getPrivateFlag() == null) {
                    supportSQLiteStatement.bindNull(14);
                } else {
                    supportSQLiteStatement.bindString(14, downloadInfo.getPrivateFlag());
                }
                supportSQLiteStatement.bindLong(15, downloadInfo.getWaitDownloadOrder());
            }
        };
        this.insertOrReplaceAdapter = new EntityInsertionAdapter<DownloadInfo>(roomDatabase) {
            public String createQuery() {
                // The column list matches the ABORT adapter exactly, so this bind body mirrors
                // that one index for index.
                return "INSERT OR REPLACE INTO `download_info` (`documentId`,`fileName`,`filePath`,`fileSize`,`fileMime`,`duration`,`messageData`,`hash`,`state`,`date`,`watchTime`,`mid`,`dialogId`,`privateFlag`,`waitDownloadOrder`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override // androidx.room.EntityInsertionAdapter
            public void bind(SupportSQLiteStatement supportSQLiteStatement, DownloadInfo downloadInfo) {
                supportSQLiteStatement.bindLong(1, downloadInfo.getDocumentId());
                if (downloadInfo.getFileName() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, downloadInfo.getFileName());
                }
                if (downloadInfo.getFilePath() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, downloadInfo.getFilePath());
                }
                supportSQLiteStatement.bindLong(4, downloadInfo.getFileSize());
                if (downloadInfo.getFileMime() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, downloadInfo.getFileMime());
                }
                supportSQLiteStatement.bindLong(6, downloadInfo.getDuration());
                if (downloadInfo.getMessageData() == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindBlob(7, downloadInfo.getMessageData());
                }
                supportSQLiteStatement.bindLong(8, downloadInfo.getHash());
                supportSQLiteStatement.bindLong(9, downloadInfo.getState());
                supportSQLiteStatement.bindLong(10, downloadInfo.getDate());
                supportSQLiteStatement.bindLong(11, downloadInfo.getWatchTime());
                supportSQLiteStatement.bindLong(12, downloadInfo.getMid());
                supportSQLiteStatement.bindLong(13, downloadInfo.getDialogId());
                if (downloadInfo.getPrivateFlag() == null) {
                    supportSQLiteStatement.bindNull(14);
                } else {
                    supportSQLiteStatement.bindString(14, downloadInfo.getPrivateFlag());
                }
                supportSQLiteStatement.bindLong(15, downloadInfo.getWaitDownloadOrder());
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<DownloadInfo>(roomDatabase) {
            public String createQuery() {
                // The single placeholder is filled from the entity's documentId in bind below.
                return "DELETE FROM `download_info` WHERE `documentId` = ?";
            }

            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public void bind(SupportSQLiteStatement supportSQLiteStatement, DownloadInfo downloadInfo) {
                supportSQLiteStatement.bindLong(1, downloadInfo.getDocumentId());
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<DownloadInfo>(roomDatabase) {
            public String createQuery() {
                // documentId is both set and used as the WHERE key, so the update writes the same
                // id back into the matched row and the row keeps its id.
                return "UPDATE OR ABORT `download_info` SET `documentId` = ?,`fileName` = ?,`filePath` = ?,`fileSize` = ?,`fileMime` = ?,`duration` = ?,`messageData` = ?,`hash` = ?,`state` = ?,`date` = ?,`watchTime` = ?,`mid` = ?,`dialogId` = ?,`privateFlag` = ?,`waitDownloadOrder` = ? WHERE `documentId` = ?";
            }

            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public void bind(SupportSQLiteStatement supportSQLiteStatement, DownloadInfo downloadInfo) {
                // Parameters 1 to 15 follow the SET list in the same order as the insert adapters.
                supportSQLiteStatement.bindLong(1, downloadInfo.getDocumentId());
                if (downloadInfo.getFileName() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, downloadInfo.getFileName());
                }
                if (downloadInfo.getFilePath() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, downloadInfo.getFilePath());
                }
                supportSQLiteStatement.bindLong(4, downloadInfo.getFileSize());
                if (downloadInfo.getFileMime() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, downloadInfo.getFileMime());
                }
                supportSQLiteStatement.bindLong(6, downloadInfo.getDuration());
                if (downloadInfo.getMessageData() == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindBlob(7, downloadInfo.getMessageData());
                }
                supportSQLiteStatement.bindLong(8, downloadInfo.getHash());
                supportSQLiteStatement.bindLong(9, downloadInfo.getState());
                supportSQLiteStatement.bindLong(10, downloadInfo.getDate());
                supportSQLiteStatement.bindLong(11, downloadInfo.getWatchTime());
                supportSQLiteStatement.bindLong(12, downloadInfo.getMid());
                supportSQLiteStatement.bindLong(13, downloadInfo.getDialogId());
                if (downloadInfo.getPrivateFlag() == null) {
                    supportSQLiteStatement.bindNull(14);
                } else {
                    supportSQLiteStatement.bindString(14, downloadInfo.getPrivateFlag());
                }
                supportSQLiteStatement.bindLong(15, downloadInfo.getWaitDownloadOrder());
                // The sixteenth parameter fills the WHERE clause. For example, an object with
                // documentId 42 binds 42 at positions 1 and 16 and rewrites only the row whose id
                // is 42.
                supportSQLiteStatement.bindLong(16, downloadInfo.getDocumentId());
            }
        };
        this.updateStateStatement = new SharedSQLiteStatement(roomDatabase) {
            public String createQuery() {
                // Parameter 1 is the new state and parameter 2 is the documentId, which is the
                // order updateStateByDocumentId binds them in.
                return "UPDATE download_info SET state = ? WHERE documentId = ?";
            }
        };
        this.updateWatchTimeStatement = new SharedSQLiteStatement(roomDatabase) {
            public String createQuery() {
                // Same layout as the state statement: parameter 1 is the watch time and parameter
                // 2 is the documentId.
                return "UPDATE download_info SET watchTime = ? WHERE documentId = ?";
            }
        };
        this.deleteByDocumentIdStatement = new SharedSQLiteStatement(roomDatabase) {
            public String createQuery() {
                // Same SQL as the delete adapter, but it is bound from a raw long.
                return "DELETE FROM download_info WHERE documentId = ?";
            }
        };
    }

    /**
     * Returns an empty list because every column maps to a long, an int, a String or a byte array,
     * so no type converter is needed.
     */
    public static List getRequiredConverters() {
        return Collections.EMPTY_LIST;
    }

    @Override // com.lanmerex.download.DownloadInfoDao
    public void deleteByDocumentId(long documentId) {
        // Room check that throws when this blocking call runs inside one of its coroutine-based
        // transactions.
        this.database.assertNotSuspendingTransaction();
        // acquire hands out the prepared statement owned by this SharedSQLiteStatement; it must be
        // returned with release after use.
        SupportSQLiteStatement acquire = this.deleteByDocumentIdStatement.acquire();
        acquire.bindLong(1, documentId);
        this.database.beginTransaction();
        try {
            // The count of deleted rows is discarded, so an id that matches no row does nothing
            // and does not raise an error.
            acquire.executeUpdateDelete();
            // The transaction commits only if this runs. If executeUpdateDelete throws, this line
            // is skipped and endTransaction rolls back.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // Release sits in the finally block after endTransaction, so the statement is returned
            // to the shared slot even when the delete throws.
            this.deleteByDocumentIdStatement.release(acquire);
        }
    }

    @Override // com.lanmerex.download.DownloadInfoDao
    public void deleteList(List<DownloadInfo> list) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // handleMultiple runs one delete per element inside this single transaction, so one
            // failure undoes every earlier delete in the list. An empty list commits an empty
            // transaction.
            this.deleteAdapter.handleMultiple(list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override // com.lanmerex.download.DownloadInfoDao
    public List<DownloadInfo> getAll() {
        // Zero bind arguments. The explicit aliases fix the cursor positions 0 to 14 in entity
        // order, so the row mapping below can use plain indexes instead of looking up columns by
        // name.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT `download_info`.`documentId` AS `documentId`, `download_info`.`fileName` AS `fileName`, `download_info`.`filePath` AS `filePath`, `download_info`.`fileSize` AS `fileSize`, `download_info`.`fileMime` AS `fileMime`, `download_info`.`duration` AS `duration`, `download_info`.`messageData` AS `messageData`, `download_info`.`hash` AS `hash`, `download_info`.`state` AS `state`, `download_info`.`date` AS `date`, `download_info`.`watchTime` AS `watchTime`, `download_info`.`mid` AS `mid`, `download_info`.`dialogId` AS `dialogId`, `download_info`.`privateFlag` AS `privateFlag`, `download_info`.`waitDownloadOrder` AS `waitDownloadOrder` FROM download_info", 0);
        this.database.assertNotSuspendingTransaction();
        // false asks DBUtil not to copy the cursor into memory, and null passes no cancellation
        // signal.
        Cursor query = DBUtil.query(this.database, acquire, false, null);
        try {
            // Sizes the list to the row count up front; with no rows the method returns an empty
            // list, not null.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                // Arguments follow the DownloadInfo constructor order. hash, state, mid and
                // waitDownloadOrder are read with getInt and the other numeric columns with
                // getLong, while the nullable text and blob columns are checked with isNull first.
                arrayList.add(new DownloadInfo(query.getLong(0), query.isNull(1) ? null : query.getString(1), query.isNull(2) ? null : query.getString(2), query.getLong(3), query.isNull(4) ? null : query.getString(4), query.getLong(5), query.isNull(6) ? null : query.getBlob(6), query.getInt(7), query.getInt(8), query.getLong(9), query.getLong(10), query.getInt(11), query.getLong(12), query.isNull(13) ? null : query.getString(13), query.getInt(14)));
            }
            return arrayList;
        } finally {
            // The cursor is closed and the pooled query released even if building a row throws.
            query.close();
            acquire.release();
        }
    }

    @Override // com.lanmerex.download.DownloadInfoDao
    public List<DownloadInfo> getDownloadedList() {
        // Same projection as getAll, filtered to rows whose state is 1.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT `download_info`.`documentId` AS `documentId`, `download_info`.`fileName` AS `fileName`, `download_info`.`filePath` AS `filePath`, `download_info`.`fileSize` AS `fileSize`, `download_info`.`fileMime` AS `fileMime`, `download_info`.`duration` AS `duration`, `download_info`.`messageData` AS `messageData`, `download_info`.`hash` AS `hash`, `download_info`.`state` AS `state`, `download_info`.`date` AS `date`, `download_info`.`watchTime` AS `watchTime`, `download_info`.`mid` AS `mid`, `download_info`.`dialogId` AS `dialogId`, `download_info`.`privateFlag` AS `privateFlag`, `download_info`.`waitDownloadOrder` AS `waitDownloadOrder` FROM download_info WHERE state = 1", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.database, acquire, false, null);
        try {
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                arrayList.add(new DownloadInfo(query.getLong(0), query.isNull(1) ? null : query.getString(1), query.isNull(2) ? null : query.getString(2), query.getLong(3), query.isNull(4) ? null : query.getString(4), query.getLong(5), query.isNull(6) ? null : query.getBlob(6), query.getInt(7), query.getInt(8), query.getLong(9), query.getLong(10), query.getInt(11), query.getLong(12), query.isNull(13) ? null : query.getString(13), query.getInt(14)));
            }
            return arrayList;
        } finally {
            query.close();
            acquire.release();
        }
    }

    @Override // com.lanmerex.download.DownloadInfoDao
    public List<DownloadInfo> getUnDownloadList() {
        // Same projection, filtered to rows whose state is 0 or 2, so rows with state 1 or 3 are
        // left out.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT `download_info`.`documentId` AS `documentId`, `download_info`.`fileName` AS `fileName`, `download_info`.`filePath` AS `filePath`, `download_info`.`fileSize` AS `fileSize`, `download_info`.`fileMime` AS `fileMime`, `download_info`.`duration` AS `duration`, `download_info`.`messageData` AS `messageData`, `download_info`.`hash` AS `hash`, `download_info`.`state` AS `state`, `download_info`.`date` AS `date`, `download_info`.`watchTime` AS `watchTime`, `download_info`.`mid` AS `mid`, `download_info`.`dialogId` AS `dialogId`, `download_info`.`privateFlag` AS `privateFlag`, `download_info`.`waitDownloadOrder` AS `waitDownloadOrder` FROM download_info WHERE state IN (0, 2)", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.database, acquire, false, null);
        try {
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                arrayList.add(new DownloadInfo(query.getLong(0), query.isNull(1) ? null : query.getString(1), query.isNull(2) ? null : query.getString(2), query.getLong(3), query.isNull(4) ? null : query.getString(4), query.getLong(5), query.isNull(6) ? null : query.getBlob(6), query.getInt(7), query.getInt(8), query.getLong(9), query.getLong(10), query.getInt(11), query.getLong(12), query.isNull(13) ? null : query.getString(13), query.getInt(14)));
            }
            return arrayList;
        } finally {
            query.close();
            acquire.release();
        }
    }

    @Override // com.lanmerex.download.DownloadInfoDao
    public List<DownloadInfo> getWaitDownloadList() {
        // Rows with state 3, sorted by waitDownloadOrder from lowest to highest. For example,
        // orders 5, 1 and 3 come back as 1, 3, 5; rows with equal order have no defined order
        // between them.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT `download_info`.`documentId` AS `documentId`, `download_info`.`fileName` AS `fileName`, `download_info`.`filePath` AS `filePath`, `download_info`.`fileSize` AS `fileSize`, `download_info`.`fileMime` AS `fileMime`, `download_info`.`duration` AS `duration`, `download_info`.`messageData` AS `messageData`, `download_info`.`hash` AS `hash`, `download_info`.`state` AS `state`, `download_info`.`date` AS `date`, `download_info`.`watchTime` AS `watchTime`, `download_info`.`mid` AS `mid`, `download_info`.`dialogId` AS `dialogId`, `download_info`.`privateFlag` AS `privateFlag`, `download_info`.`waitDownloadOrder` AS `waitDownloadOrder` FROM download_info WHERE state = 3 ORDER BY waitDownloadOrder ASC", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.database, acquire, false, null);
        try {
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                arrayList.add(new DownloadInfo(query.getLong(0), query.isNull(1) ? null : query.getString(1), query.isNull(2) ? null : query.getString(2), query.getLong(3), query.isNull(4) ? null : query.getString(4), query.getLong(5), query.isNull(6) ? null : query.getBlob(6), query.getInt(7), query.getInt(8), query.getLong(9), query.getLong(10), query.getInt(11), query.getLong(12), query.isNull(13) ? null : query.getString(13), query.getInt(14)));
            }
            return arrayList;
        } finally {
            query.close();
            acquire.release();
        }
    }

    @Override // com.lanmerex.download.DownloadInfoDao
    public void insert(DownloadInfo downloadInfo) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Goes through the ABORT adapter, so inserting a conflicting row throws instead of
            // overwriting it; use insertOrUpdate to overwrite.
            this.insertAdapter.insert(downloadInfo);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override // com.lanmerex.download.DownloadInfoDao
    public void insertOrUpdate(DownloadInfo downloadInfo) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // The REPLACE adapter makes this overwrite a conflicting row instead of failing.
            this.insertOrReplaceAdapter.insert(downloadInfo);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override // com.lanmerex.download.DownloadInfoDao
    public DownloadInfo queryByDocumentId(long documentId) {
        DownloadInfo downloadInfo;
        // One bind argument. SELECT * leaves column positions to the table layout, which is why
        // the indexes below are looked up by name.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM download_info WHERE documentId = ?", 1);
        // The id is bound before the query runs; a RoomSQLiteQuery from the pool must have all its
        // arguments bound first.
        acquire.bindLong(1, documentId);
        this.database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.database, acquire, false, null);
        try {
            // getColumnIndexOrThrow throws if a named column is missing, so a table that lacks one
            // of these columns fails here before any row is read.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "documentId");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "fileName");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "filePath");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "fileSize");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "fileMime");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "duration");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "messageData");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "hash");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "state");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "date");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "watchTime");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "mid");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "dialogId");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "privateFlag");
            int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "waitDownloadOrder");
            // Only the first row is mapped; any further rows with the same id are ignored.
            if (query.moveToFirst()) {
                downloadInfo = new DownloadInfo(query.getLong(columnIndexOrThrow), query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2), query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3), query.getLong(columnIndexOrThrow4), query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5), query.getLong(columnIndexOrThrow6), query.isNull(columnIndexOrThrow7) ? null : query.getBlob(columnIndexOrThrow7), query.getInt(columnIndexOrThrow8), query.getInt(columnIndexOrThrow9), query.getLong(columnIndexOrThrow10), query.getLong(columnIndexOrThrow11), query.getInt(columnIndexOrThrow12), query.getLong(columnIndexOrThrow13), query.isNull(columnIndexOrThrow14) ? null : query.getString(columnIndexOrThrow14), query.getInt(columnIndexOrThrow15));
            } else {
                // No matching row gives null, so callers must check the result before using it.
                downloadInfo = null;
            }
            return downloadInfo;
        } finally {
            query.close();
            acquire.release();
        }
    }

    @Override // com.lanmerex.download.DownloadInfoDao
    public void update(DownloadInfo downloadInfo) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // handle runs the UPDATE for one object. If its documentId matches no row, nothing
            // changes and no error is raised.
            this.updateAdapter.handle(downloadInfo);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override // com.lanmerex.download.DownloadInfoDao
    public void updateStateByDocumentId(long documentId, int state) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.updateStateStatement.acquire();
        // The state goes to index 1 and the documentId to index 2, matching the SET and WHERE
        // order of the shared statement.
        acquire.bindLong(1, state);
        acquire.bindLong(2, documentId);
        this.database.beginTransaction();
        try {
            // Runs inside the transaction opened just above; the number of affected rows is not
            // returned.
            acquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // Returns the shared statement whether or not the update succeeded, so the next call
            // can acquire it again.
            this.updateStateStatement.release(acquire);
        }
    }

    @Override // com.lanmerex.download.DownloadInfoDao
    public void updateWatchTimeByDocumentId(long documentId, long watchTime) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.updateWatchTimeStatement.acquire();
        // The watch time goes to index 1 and the documentId to index 2, as in the SQL of
        // updateWatchTimeStatement.
        acquire.bindLong(1, watchTime);
        acquire.bindLong(2, documentId);
        this.database.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // Released after endTransaction in the finally block, the same pattern as the other
            // shared statements.
            this.updateWatchTimeStatement.release(acquire);
        }
    }

    @Override // com.lanmerex.download.DownloadInfoDao
    public void insertOrUpdate(List<DownloadInfo> list) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // The whole list is inserted inside one transaction, so an exception on any element
            // rolls back every row written before it.
            this.insertOrReplaceAdapter.insert(list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
