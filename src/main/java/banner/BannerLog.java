package banner;

import android.util.Log;

/**
 * The banner's debug log.
 */
public final class BannerLog {
    private static final String TAG = "banner_log";

    private BannerLog() {
    }

    public static void log(String msg) {
        Log.d(TAG, msg);
    }
}
