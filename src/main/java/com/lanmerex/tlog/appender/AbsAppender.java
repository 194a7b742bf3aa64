package com.lanmerex.tlog.appender;

import com.lanmerex.tlog.LogData;
import com.lanmerex.tlog.interceptor.Interceptor;

import java.util.ArrayList;
import java.util.List;

/**
 * An appender that drops lines below its level and lines that an interceptor refuses, and writes
 * the rest through doAppend.
 */
public abstract class AbsAppender implements Appender {
    private int level;
    private final List<Interceptor> interceptors = new ArrayList<>();

    public void setLevel(int level) {
        this.level = level;
    }

    public void addInterceptor(List<Interceptor> list) {
        if (list != null) {
            interceptors.addAll(list);
        }
    }

    @Override
    public void append(int logLevel, String tag, String msg) {
        if (logLevel < level) {
            return;
        }
        LogData data = new LogData(logLevel, tag, msg);
        for (Interceptor interceptor : interceptors) {
            if (!interceptor.intercept(data)) {
                return;
            }
        }
        doAppend(data.logLevel, data.tag, data.msg);
    }

    protected abstract void doAppend(int level, String tag, String msg);

    @Override
    public void flush() {
    }

    @Override
    public void release() {
    }
}
