/*
 * Accepts an entry only when it is non-null and its logLevel is at least the configured threshold,
 * which is VERBOSE by default.
 */
package com.lanmerex.tlog.interceptor;

import android.util.Log;

import com.lanmerex.tlog.LogData;

public class LevelInterceptor implements Interceptor {

    private int level = Log.VERBOSE;

    @Override
    public boolean intercept(LogData logData) {
        return logData != null && logData.logLevel >= level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
