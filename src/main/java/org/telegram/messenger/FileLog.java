package org.telegram.messenger;

import android.util.Log;

/**
 * The messenger's log: lines go to the platform log under the tag "tmessages"; errors always,
 * debug lines only while {@link BuildVars#LOGS_ENABLED} is set.
 */
public class FileLog {

    private static final String TAG = "tmessages";

    public static void e(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void e(String message, Throwable e) {
        Log.e(TAG, String.valueOf(message), e);
    }

    public static void e(Throwable e) {
        Log.e(TAG, "error", e);
    }

    public static void d(String message) {
        if (BuildVars.LOGS_ENABLED) {
            Log.d(TAG, String.valueOf(message));
        }
    }

    public static void w(String message) {
        Log.w(TAG, String.valueOf(message));
    }
}
