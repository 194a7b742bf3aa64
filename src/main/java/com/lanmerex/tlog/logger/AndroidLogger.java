package com.lanmerex.tlog.logger;

import android.util.Log;

public class AndroidLogger implements Logger {

    /**
     * 安卓自带的日志，用来在控制台输出日志的地方
     *
     * @param priority 日志的优先级，直接是日志级别
     * @param tag      日志tag
     * @param msg      日志
     */
    @Override
    public void println(int priority, String tag, String msg) {
        // Writes straight to logcat with the given priority; nothing is buffered, so flush and
        // release have nothing to do.
        Log.println(priority, tag, msg);
    }

    @Override
    public void flush() {

    }

    @Override
    public void release() {

    }
}
