package org.telegram.tgnet;

import android.util.Log;

/**
 * The error handling of a ResultCallback that keeps the default: the failure is logged and goes no
 * further.
 */
public final class ResultCallbackDefaults {

    private static final String TAG = "ResultCallback";

    private ResultCallbackDefaults() {
    }

    public static void onError(ResultCallback<?> callback, Throwable throwable) {
        Log.w(TAG, callback.getClass().getName() + " failed", throwable);
    }

    public static void onError(ResultCallback<?> callback, TLRPC.TL_error error) {
        Log.w(TAG, callback.getClass().getName() + " failed: " + (error == null ? null : error.code + " " + error.text));
    }
}
