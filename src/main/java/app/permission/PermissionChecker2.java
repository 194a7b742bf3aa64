/*
 * Wraps a Context to answer questions about permissions, package metadata and caller identity.
 * Each method delegates to the context, its PackageManager or the AppOpsManager.
 * isCallerInstantApp uses InstantAppChecker's cache for this app's own uid and the package manager
 * for other binder callers.
 */
package app.permission;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Process;

import com.google.android.gms.common.util.PlatformVersion;

public class PermissionChecker2 {
    protected final Context context;

    public PermissionChecker2(final Context context) {
        this.context = context;
    }

    /**
     * Checks the current binder caller, or this process when no binder call is in progress. The
     * result is PERMISSION_GRANTED or PERMISSION_DENIED.
     */
    public int checkSelfPermission(final String permission) {
        return context.checkCallingOrSelfPermission(permission);
    }

    public int checkPermission2(final String permission, final String packageName) {
        final PackageManager pm = context.getPackageManager();
        return pm.checkPermission(permission, packageName);
    }


    public ApplicationInfo getAppInfo(final String packageName, final int flags) throws PackageManager.NameNotFoundException {
        final PackageManager pm = context.getPackageManager();
        return pm.getApplicationInfo(packageName, flags);
    }

    /**
     * Throws NameNotFoundException for an unknown package. Flags 0 asks for no extra metadata.
     */
    public CharSequence getAppLabel(final String packageName)
            throws PackageManager.NameNotFoundException {
        final PackageManager pm = context.getPackageManager();
        final ApplicationInfo appInfo = pm.getApplicationInfo(packageName, 0);
        return context.getPackageManager().getApplicationLabel(appInfo);
    }

    public boolean isCallerInstantApp() {
        // When the caller has this app's uid, including when no binder call is in progress, the
        // cached self check answers.
        if (Binder.getCallingUid() == Process.myUid()) {
            return InstantAppChecker.isInstantApp2(context);
        }

        // Other callers can only be checked on O or later. Before O, or for a uid with no package
        // name, the result is false.
        if (PlatformVersion.isAtLeastO()) {
            final PackageManager pm = context.getPackageManager();
            final String pkgName = pm.getNameForUid(Binder.getCallingUid());
            if (pkgName != null) {
                return pm.isInstantApp(pkgName);
            }
        }

        return false;
    }

    public PackageInfo getPkgInfo(final String packageName, final int flags)
            throws PackageManager.NameNotFoundException {
        final PackageManager pm = context.getPackageManager();
        return pm.getPackageInfo(packageName, flags);
    }

    /**
     * Returns true only if the package belongs to the uid, since checkPackage reports a mismatch
     * with SecurityException. A null service raises NullPointerException, which is not caught.
     */
    public final boolean checkAppOpsPackage(final int callingUid, final String packageName) {
        try {
            final AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            if (appOpsManager == null) {
                throw new NullPointerException("context.getSystemService(Context.APP_OPS_SERVICE) is null");
            }
            appOpsManager.checkPackage(callingUid, packageName);
            return true;
        } catch (SecurityException e) {
            return false;
        }
    }
}
