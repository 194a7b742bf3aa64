/*
 * Log sink contract taking level, tag and message, plus flush and release.
 */
package com.lanmerex.tlog.appender;

public interface Appender {

    void append(int level, String tag, String msg);

    void flush();

    void release();

}
