package org.telegram.SQLite;

/**
 * A failure of the messenger's database: a statement that does not compile or run.
 */
public class SQLiteException extends Exception {

    public final int errorCode;

    public SQLiteException(int errorCode, String msg) {
        super(msg);
        this.errorCode = errorCode;
    }

    public SQLiteException(String detailMessage) {
        super(detailMessage);
        errorCode = 0;
    }

    public SQLiteException(Throwable cause) {
        super(cause.getMessage(), cause);
        errorCode = 0;
    }
}
