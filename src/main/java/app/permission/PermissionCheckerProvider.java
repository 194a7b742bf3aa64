/*
 * Holds one process-wide PermissionChecker2, created by the first getInstance call. Contexts
 * passed on later calls are ignored.
 */
package app.permission;

import android.content.Context;

public class PermissionCheckerProvider {
    private static final PermissionCheckerProvider INSTANCE = new PermissionCheckerProvider();
    private PermissionChecker2 checker = null;

    public PermissionCheckerProvider() {
    }

    public static PermissionChecker2 getInstance(final Context context) {
        return INSTANCE.getChecker(context);
    }

    public final synchronized PermissionChecker2 getChecker(final Context context) {
        if (checker != null) {
            return checker;
        }

        // Prefers the application context so the long-lived checker holds that context rather than
        // the one passed in, when it exists.
        final Context appContext = context.getApplicationContext() != null
                ? context.getApplicationContext() : context;
        checker = new PermissionChecker2(appContext);
        return checker;
    }
}
