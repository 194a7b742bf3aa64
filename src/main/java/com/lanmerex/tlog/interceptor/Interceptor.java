/*
 * Decides on each LogData entry with a boolean result.
 */
package com.lanmerex.tlog.interceptor;

import com.lanmerex.tlog.LogData;

public interface Interceptor {

    boolean intercept(LogData logData);
}
