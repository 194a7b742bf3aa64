/*
 * Gives the flag to OR into PendingIntent flags: FLAG_MUTABLE on API 31 and later, and 0 before
 * that, where the flag does not exist.
 */
package app.gms.support;

import android.app.PendingIntent;
import android.os.Build;

public abstract class PendingIntentFlags {
    public static final int mutabilityFlag = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0;
}
