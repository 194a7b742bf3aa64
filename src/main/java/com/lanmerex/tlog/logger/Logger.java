package com.lanmerex.tlog.logger;

/**
 * Final sink for a log entry, after any filtering.
 */
public interface Logger {

    /**
     * 日志的真正打印逻辑
     *
     * @param priority 日志的优先级
     * @param tag      日志tag
     * @param msg      日志的真正内容
     */
    void println(int priority, String tag, String msg);

    void flush();

    void release();
}
