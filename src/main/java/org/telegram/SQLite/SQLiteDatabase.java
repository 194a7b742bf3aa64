package org.telegram.SQLite;

import android.database.Cursor;

import java.io.File;

/**
 * The messenger's database file, on the platform's SQLite. Statements run as the files write them;
 * values given with a statement are bound as parameters, each with its own type.
 */
public class SQLiteDatabase {

    private final android.database.sqlite.SQLiteDatabase db;
    private boolean inTransaction;

    public SQLiteDatabase(String fileName) throws SQLiteException {
        try {
            File file = new File(fileName);
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            db = android.database.sqlite.SQLiteDatabase.openOrCreateDatabase(file, null);
        } catch (Exception e) {
            throw new SQLiteException(e);
        }
    }

    android.database.sqlite.SQLiteDatabase getDatabase() {
        return db;
    }

    public boolean isOpen() {
        return db.isOpen();
    }

    public boolean tableExists(String tableName) throws SQLiteException {
        try (Cursor cursor = db.rawQuery("SELECT rowid FROM sqlite_master WHERE type='table' AND name=?", new String[]{tableName})) {
            return cursor.moveToFirst();
        } catch (Exception e) {
            throw new SQLiteException(e);
        }
    }

    /** A statement that changes the database; bind its values, then step it. */
    public SQLitePreparedStatement executeFast(String sql) throws SQLiteException {
        return new SQLitePreparedStatement(this, sql);
    }

    /** The first column of the first row as a number, or null when there is no row. */
    public Integer executeInt(String sql, Object... args) throws SQLiteException {
        SQLiteCursor cursor = queryFinalized(sql, args);
        try {
            if (!cursor.next()) {
                return null;
            }
            return cursor.intValue(0);
        } finally {
            cursor.dispose();
        }
    }

    /** Runs a query; each arg fills the next ? with its own type (number, text, blob or null). */
    public SQLiteCursor queryFinalized(String sql, Object... args) throws SQLiteException {
        try {
            Cursor cursor = db.rawQueryWithFactory((database, masterQuery, editTable, query) -> {
                bindArgs(query, args);
                return new android.database.sqlite.SQLiteCursor(masterQuery, editTable, query);
            }, sql, null, null);
            return new SQLiteCursor(cursor);
        } catch (Exception e) {
            throw new SQLiteException(e);
        }
    }

    static void bindArgs(android.database.sqlite.SQLiteProgram program, Object[] args) {
        if (args == null) {
            return;
        }
        for (int i = 0; i < args.length; i++) {
            Object arg = args[i];
            int index = i + 1;
            if (arg == null) {
                program.bindNull(index);
            } else if (arg instanceof Integer || arg instanceof Long || arg instanceof Short || arg instanceof Byte) {
                program.bindLong(index, ((Number) arg).longValue());
            } else if (arg instanceof Boolean) {
                program.bindLong(index, (Boolean) arg ? 1 : 0);
            } else if (arg instanceof Number) {
                program.bindDouble(index, ((Number) arg).doubleValue());
            } else if (arg instanceof byte[]) {
                program.bindBlob(index, (byte[]) arg);
            } else {
                program.bindString(index, arg.toString());
            }
        }
    }

    public void beginTransaction() throws SQLiteException {
        if (inTransaction) {
            throw new SQLiteException("database in transaction");
        }
        inTransaction = true;
        db.beginTransaction();
    }

    public void commitTransaction() {
        if (!inTransaction) {
            return;
        }
        inTransaction = false;
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    public void close() {
        if (inTransaction) {
            commitTransaction();
        }
        db.close();
    }
}
