/*
 * Tells whether the device runs API level 33 or later.
 */
package app.gms.support;

import android.os.Build;

abstract class ApiLevelChecks {
    static boolean isTiramisuOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
    }
}
