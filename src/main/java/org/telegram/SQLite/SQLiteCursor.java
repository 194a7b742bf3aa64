package org.telegram.SQLite;

import android.database.Cursor;

import org.telegram.tgnet.NativeByteBuffer;

/**
 * The rows of a query, read column by column (0-based) after each next().
 */
public class SQLiteCursor {

    public static final int FIELD_TYPE_INT = 1;
    public static final int FIELD_TYPE_FLOAT = 2;
    public static final int FIELD_TYPE_STRING = 3;
    public static final int FIELD_TYPE_BYTEARRAY = 4;
    public static final int FIELD_TYPE_NULL = 5;

    private final Cursor cursor;

    SQLiteCursor(Cursor cursor) {
        this.cursor = cursor;
    }

    public boolean next() throws SQLiteException {
        try {
            return cursor.moveToNext();
        } catch (Exception e) {
            throw new SQLiteException(e);
        }
    }

    public boolean isNull(int columnIndex) {
        return cursor.isNull(columnIndex);
    }

    public int intValue(int columnIndex) {
        return cursor.getInt(columnIndex);
    }

    public long longValue(int columnIndex) {
        return cursor.getLong(columnIndex);
    }

    public double doubleValue(int columnIndex) {
        return cursor.getDouble(columnIndex);
    }

    public String stringValue(int columnIndex) {
        return cursor.getString(columnIndex);
    }

    public byte[] byteArrayValue(int columnIndex) {
        return cursor.isNull(columnIndex) ? null : cursor.getBlob(columnIndex);
    }

    /** The blob as a buffer positioned at its start; null for NULL or an empty blob. */
    public NativeByteBuffer byteBufferValue(int columnIndex) {
        byte[] bytes = byteArrayValue(columnIndex);
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        return NativeByteBuffer.wrap(bytes);
    }

    public int getColumnCount() {
        return cursor.getColumnCount();
    }

    public int getTypeOf(int columnIndex) {
        switch (cursor.getType(columnIndex)) {
            case Cursor.FIELD_TYPE_INTEGER:
                return FIELD_TYPE_INT;
            case Cursor.FIELD_TYPE_FLOAT:
                return FIELD_TYPE_FLOAT;
            case Cursor.FIELD_TYPE_STRING:
                return FIELD_TYPE_STRING;
            case Cursor.FIELD_TYPE_BLOB:
                return FIELD_TYPE_BYTEARRAY;
            default:
                return FIELD_TYPE_NULL;
        }
    }

    public void dispose() {
        cursor.close();
    }
}
