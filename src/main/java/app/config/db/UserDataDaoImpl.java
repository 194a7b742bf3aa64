/*
 * Room-style DAO over the user_local_setting table, which stores string values by input_key.
 * Inserts go through an insertion adapter built on INSERT OR REPLACE, deletes reuse one shared
 * prepared statement, and reads run a one-row SELECT. Every call first asserts it is not inside a
 * suspending transaction, and each write runs in its own transaction on the shared RoomDatabase.
 */
package app.config.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanmerex.config.dao.UserDataDao;
import com.lanmerex.config.data.UserDataSetting;

import java.util.Collections;
import java.util.List;

public final class UserDataDaoImpl implements UserDataDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter __insertionAdapterOfUserDataSetting;

    private final SharedSQLiteStatement __preparedStmtOfDeleteValue;

    public UserDataDaoImpl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        // Binds the key to parameter 1 and the value to parameter 2 of the insert, binding SQL
        // NULL wherever either field is null.
        this.__insertionAdapterOfUserDataSetting = new EntityInsertionAdapter(roomDatabase) {
            public void bindValues(SupportSQLiteStatement supportSQLiteStatement, UserDataSetting userDataSetting) {
                if (userDataSetting.getKey() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, userDataSetting.getKey());
                }
                if (userDataSetting.getValue() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, userDataSetting.getValue());
                }
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
                bindValues(supportSQLiteStatement, (UserDataSetting) obj);
            }

            @Override
            public String createQuery() {
                // OR REPLACE resolves a uniqueness conflict by dropping the old row, so if
                // input_key is unique, inserting an existing key overwrites its value instead of
                // failing.
                return "INSERT OR REPLACE INTO `user_local_setting` (`input_key`,`value`) VALUES (?,?)";
            }
        };
        this.__preparedStmtOfDeleteValue = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM user_local_setting WHERE input_key = ?";
            }
        };
    }

    /**
     * No type converters are needed, because both columns are plain strings.
     */
    public static List getRequiredConverters() {
        return Collections.EMPTY_LIST;
    }

    @Override
    public void deleteValue(String key) {
        this.__db.assertNotSuspendingTransaction();
        // The shared statement is acquired before binding and released in the finally block, so
        // later deletes can reuse it even when execution throws.
        SupportSQLiteStatement acquire = this.__preparedStmtOfDeleteValue.acquire();
        // A null key binds NULL, and `input_key = NULL` matches no row in SQL, so
        // deleteValue(null) deletes nothing; getValue(null) likewise returns null.
        if (key == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, key);
        }
        this.__db.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteValue.release(acquire);
        }
    }

    @Override
    public String getValue(String key) {
        // One bind argument; LIMIT 1 caps the result at a single value even if several rows share
        // the key.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT value FROM user_local_setting WHERE input_key = ? LIMIT 1", 1);
        if (key == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, key);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.__db, acquire, false, null);
        try {
            // Null comes back both when no row matches and when the stored value is NULL, so
            // callers cannot tell the two apart.
            String string = (query.moveToFirst() && !query.isNull(0)) ? query.getString(0) : null;
            return string;
        } finally {
            // Closes the cursor and hands the pooled query object back, even when reading throws.
            query.close();
            acquire.release();
        }
    }

    @Override
    public void insertUserSetting(UserDataSetting userDataSetting) {
        this.__db.assertNotSuspendingTransaction();
        // The transaction is committed only if insert returns; an exception skips
        // setTransactionSuccessful, and endTransaction then rolls back.
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfUserDataSetting.insert(userDataSetting);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }
}
