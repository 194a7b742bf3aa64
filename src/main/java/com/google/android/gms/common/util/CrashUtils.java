/*
 * OooO00o checks that both the context and the throwable are non-null. Any exception those checks
 * raise is logged under the "CrashUtils" tag instead of being propagated, and the method returns
 * false in every case.
 */
package com.google.android.gms.common.util;

import android.content.Context;
import android.util.Log;

import common.internal.api.Preconditions;

public abstract class CrashUtils
{
    private static final String[] OooO00o;
    
    public static boolean OooO00o(final Context context, final Throwable t) {
        try {
            Preconditions.checkNotNullValue(context);
            Preconditions.checkNotNullValue(t);
        }
        catch (Exception ex) {
            Log.e("CrashUtils", "Error adding exception to DropBox!", ex);
        }
        // The result is false whether or not the checks passed, so callers cannot use it to detect
        // success.
        return false;
    }
    
    static {
        OooO00o = new String[] { "android.", "com.android.", "dalvik.", "java.", "javax." };
    }
}
