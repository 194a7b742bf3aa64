package app.skinlog;

import android.util.Log;

/** The skin engine's log. */
public final class SkinLog {
    public static boolean DEBUG = false;

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
