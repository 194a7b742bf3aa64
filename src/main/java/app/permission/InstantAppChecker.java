/*
 * Reports whether the given context's app runs as an instant app. The answer is cached per
 * application context, and all access is serialized on the class lock.
 */
package app.permission;

import android.content.Context;

import com.google.android.gms.common.util.PlatformVersion;

public abstract class InstantAppChecker {
    private static Boolean cachedInstantApp;

    private static Context appContext;

    public static synchronized boolean isInstantApp2(Context appContext) {
        // The application context is the cache key: a different application context recomputes the
        // answer and replaces the cached one.
        Context applicationContext = appContext.getApplicationContext();
        // Reuse the cached answer while the application context is unchanged
        if (InstantAppChecker.appContext != null && cachedInstantApp != null
                && InstantAppChecker.appContext == applicationContext) {
            return cachedInstantApp.booleanValue();
        }
        cachedInstantApp = null;
        // From Android O onward, the package manager reports this directly.
        if (PlatformVersion.isAtLeastO()) {
            cachedInstantApp =
                    Boolean.valueOf(applicationContext.getPackageManager().isInstantApp());
        } else {
            try {
                // Before O, the test is whether the instant-app runtime class loads. This uses the
                // parameter's class loader, because the parameter shadows the static field.
                appContext.getClassLoader().loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
                cachedInstantApp = Boolean.valueOf(true);
            } catch (ClassNotFoundException e) {
                cachedInstantApp = Boolean.valueOf(false);
            }
        }
        // Set only after the answer is computed, so the cache key and value change together under
        // the lock.
        InstantAppChecker.appContext = applicationContext;
        return cachedInstantApp.booleanValue();
    }
}
