package app.cache.compat;

import android.os.Build;

public abstract class ApiFlags {
    // PendingIntent.FLAG_MUTABLE on Android 12 and later, otherwise no flag
    public static final int FLAG_MUTABLE_COMPAT;

    static {
        // 33554432 is 1 << 25; API 31 corresponds to Android 12.
        FLAG_MUTABLE_COMPAT = Build.VERSION.SDK_INT >= 31 ? 33554432 : 0;
    }
}
