/*
 * Wraps the platform CallingAppInfo constructor and passes the package name, SigningInfo and
 * origin through unchanged.
 */
package androidx.credentials.provider.utils;

import android.content.pm.SigningInfo;
import android.service.credentials.CallingAppInfo;

public abstract class OooO0oO {
    public static CallingAppInfo OooO00o(String packageName, SigningInfo signingInfo, String origin) {
        return new CallingAppInfo(packageName, signingInfo, origin);
    }
}
