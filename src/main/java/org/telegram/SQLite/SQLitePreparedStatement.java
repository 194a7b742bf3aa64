package org.telegram.SQLite;

import android.database.sqlite.SQLiteStatement;

import org.telegram.tgnet.NativeByteBuffer;

import java.nio.ByteBuffer;

/**
 * A statement that changes the database: values are bound by 1-based index, step() runs it, and
 * requery() clears the values for the next run.
 */
public class SQLitePreparedStatement {

    private final SQLiteStatement statement;
    private boolean isFinalized;

    SQLitePreparedStatement(SQLiteDatabase db, String sql) throws SQLiteException {
        try {
            statement = db.getDatabase().compileStatement(sql);
        } catch (Exception e) {
            throw new SQLiteException(e);
        }
    }

    /** Runs the statement with the values bound so far. */
    public int step() throws SQLiteException {
        try {
            statement.execute();
        } catch (Exception e) {
            throw new SQLiteException(e);
        }
        return 0;
    }

    public SQLitePreparedStatement stepThis() throws SQLiteException {
        step();
        return this;
    }

    /** Runs the statement with the args as its values, each bound with its own type. */
    public SQLitePreparedStatement stepThis(Object... args) throws SQLiteException {
        requery();
        SQLiteDatabase.bindArgs(statement, args);
        return stepThis();
    }

    public void requery() {
        statement.clearBindings();
    }

    public void bindInteger(int index, int value) {
        statement.bindLong(index, value);
    }

    public void bindLong(int index, long value) {
        statement.bindLong(index, value);
    }

    public void bindDouble(int index, double value) {
        statement.bindDouble(index, value);
    }

    public void bindString(int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    public void bindNull(int index) {
        statement.bindNull(index);
    }

    public void bindByteArray(int index, byte[] value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindBlob(index, value);
        }
    }

    /** Binds what the buffer holds, from its start to its limit. */
    public void bindByteBuffer(int index, NativeByteBuffer value) {
        if (value == null) {
            statement.bindNull(index);
            return;
        }
        ByteBuffer buffer = value.buffer.duplicate();
        buffer.position(0);
        byte[] bytes = new byte[value.limit()];
        buffer.get(bytes);
        statement.bindBlob(index, bytes);
    }

    public boolean isFinalized() {
        return isFinalized;
    }

    public void dispose() {
        if (!isFinalized) {
            isFinalized = true;
            statement.close();
        }
    }
}
